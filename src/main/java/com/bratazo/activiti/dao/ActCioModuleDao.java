package com.bratazo.activiti.dao;

import com.bratazo.activiti.entity.ActCioModule;
import com.bratazo.activiti.vo.ActCioModule4AppVO;
import com.bratazo.activiti.vo.ActCioModuleVO;
import com.bratazo.common.dao.CrudDao;
import com.bratazo.common.dao.MyBatisDao;
import com.bratazo.common.web.JqGridTablePage;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 系统模块DAO接口
 */
@MyBatisDao
public interface ActCioModuleDao extends CrudDao<ActCioModule, ActCioModuleVO> {

	List<ActCioModule4AppVO> getActCioModule4App(@Param(value = "page") JqGridTablePage page, @Param(value = "entity") ActCioModule4AppVO actCioModule4AppVO);

	/**
	 * Takes the same entity filter as getActCioModule4App, so the total matches what that query
	 * pages over.
	 */
	int getTotalByPage4App(@Param(value = "entity") ActCioModule4AppVO actCioModule4AppVO);

	/**
	 * As findListByVO, with the rows locked until the transaction ends, so a counter read here is
	 * the latest one and no other transaction reads it before this one has advanced it.
	 */
	List<ActCioModuleVO> findListByVOForUpdate(@Param(value = "entity") ActCioModuleVO actCioModuleVO);

}
