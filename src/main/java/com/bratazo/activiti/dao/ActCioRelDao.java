/*
 * Adds queries over module, process and business ids to the shared CRUD calls: module info lists,
 * a user's apply sums and apply tasks by module type, and the business id behind a process
 * instance.
 */
package com.bratazo.activiti.dao;

import com.bratazo.activiti.entity.ActCioRel;
import com.bratazo.activiti.vo.ActCioModuleInfoVO;
import com.bratazo.activiti.vo.ActCioRelVO;
import com.bratazo.activiti.vo.ActCioTaskSumVO;
import com.bratazo.activiti.vo.ActCioTaskVO;
import com.bratazo.common.dao.CrudDao;
import com.bratazo.common.dao.MyBatisDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 系统模块-流程-信息关系定义DAO接口
 */
@MyBatisDao
public interface ActCioRelDao extends CrudDao<ActCioRel, ActCioRelVO> {


	List<ActCioModuleInfoVO> getActCioModuleInfoVOList(ActCioModuleInfoVO actCioModuleInfoVOParm);

	List<ActCioTaskSumVO> getMyApplySum(String startUserId);

	List<ActCioTaskVO> getApplyTaskByType(@Param(value = "moduleType") String moduleType, @Param(value = "startUserId") String startUserId);

	/**
	 * Has a single String result, so MyBatis gives null when no row matches and fails when more
	 * than one does.
	 */
	String getBusinessIdByProcInstId(String procInstId);

	List<ActCioModuleInfoVO> getModuleInfoVOLsByBId(String businessId);

}
