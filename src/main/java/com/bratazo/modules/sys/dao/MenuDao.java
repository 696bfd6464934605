package com.bratazo.modules.sys.dao;

import com.bratazo.common.dao.MyBatisDao;

import java.util.Map;

/**
 * 菜单DAO接口
 */
@MyBatisDao
public interface MenuDao {

	/** 菜单的名称与上级ID（name, parentId） */
	public Map<String, Object> getNameAndParent(String id);
}
