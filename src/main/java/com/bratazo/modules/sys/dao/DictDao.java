package com.bratazo.modules.sys.dao;

import com.bratazo.common.dao.MyBatisDao;

import org.apache.ibatis.annotations.Param;

/**
 * 字典DAO接口
 */
@MyBatisDao
public interface DictDao {

	/** 字典类型与值对应的标签 */
	public String getLabel(@Param("type") String type, @Param("value") String value);
}
