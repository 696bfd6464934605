package com.bratazo.activiti.dao;

import com.bratazo.activiti.entity.ActCioModuleRules;
import com.bratazo.activiti.vo.ActCioModuleRulesVO;
import com.bratazo.common.dao.CrudDao;
import com.bratazo.common.dao.MyBatisDao;

/**
 * 模块关联规则DAO接口
 */
@MyBatisDao
public interface ActCioModuleRulesDao extends CrudDao<ActCioModuleRules, ActCioModuleRulesVO> {
}
