package com.bratazo.activiti.dao;

import com.bratazo.activiti.entity.ActCioDuplicate;
import com.bratazo.activiti.vo.ActCioDuplicateVO;
import com.bratazo.common.dao.CrudDao;
import com.bratazo.common.dao.MyBatisDao;

/**
 * 流程任务分发表DAO接口
 */
@MyBatisDao
public interface ActCioDuplicateDao extends CrudDao<ActCioDuplicate, ActCioDuplicateVO> {
}
