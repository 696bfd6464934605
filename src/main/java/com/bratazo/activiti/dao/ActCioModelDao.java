package com.bratazo.activiti.dao;

import com.bratazo.activiti.entity.ActCioModel;
import com.bratazo.activiti.vo.ActCioModelVO;
import com.bratazo.common.dao.CrudDao;
import com.bratazo.common.dao.MyBatisDao;

/**
 * 系统模型定义DAO接口
 */
@MyBatisDao
public interface ActCioModelDao extends CrudDao<ActCioModel, ActCioModelVO> {
}
