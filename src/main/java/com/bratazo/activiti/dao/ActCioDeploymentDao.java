package com.bratazo.activiti.dao;

import com.bratazo.activiti.entity.ActCioDeployment;
import com.bratazo.activiti.vo.ActCioDeploymentVO;
import com.bratazo.common.dao.CrudDao;
import com.bratazo.common.dao.MyBatisDao;

/**
 * 系统部署DAO接口
 */
@MyBatisDao
public interface ActCioDeploymentDao extends CrudDao<ActCioDeployment, ActCioDeploymentVO> {
}
