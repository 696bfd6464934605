/*
 * Maps the link table between models and modules on top of the shared CRUD calls. It adds a lookup
 * in each direction and a bulk delete by either side's id.
 */
package com.bratazo.activiti.dao;

import com.bratazo.activiti.entity.ActCioModelModuleRel;
import com.bratazo.activiti.vo.ActCioModelModuleRelVO;
import com.bratazo.activiti.vo.ActCioModelVO;
import com.bratazo.activiti.vo.ActCioModuleVO;
import com.bratazo.common.dao.CrudDao;
import com.bratazo.common.dao.MyBatisDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 系统模型-模块关系DAO接口
 */
@MyBatisDao
public interface ActCioModelModuleRelDao extends CrudDao<ActCioModelModuleRel, ActCioModelModuleRelVO> {

	List<ActCioModuleVO> findModuleListByModelId(@Param(value = "modelId") String modelId);

	List<ActCioModelVO> findModelListByModuleId(@Param(value = "moduleId") String moduleId);

	/**
	 * Returns the number of rows removed, which is 0 when the model has no links.
	 */
	int deleteRelByModelId(@Param(value = "modelId") String modelId);

	int deleteRelByModuleId(@Param(value = "moduleId") String moduleId);
}
