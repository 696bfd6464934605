package com.bratazo.modules.pm.dao;

import com.bratazo.common.dao.CrudDao;
import com.bratazo.common.dao.MyBatisDao;
import com.bratazo.modules.pm.entity.ProjectInfo;

/**
 * 项目信息DAO接口
 */
@MyBatisDao
public interface ProjectInfoDao extends CrudDao<ProjectInfo, ProjectInfo> {

}
