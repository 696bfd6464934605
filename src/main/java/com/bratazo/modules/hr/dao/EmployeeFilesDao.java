package com.bratazo.modules.hr.dao;

import com.bratazo.common.dao.CrudDao;
import com.bratazo.common.dao.MyBatisDao;
import com.bratazo.modules.hr.entity.EmployeeFiles;

/**
 * 员工档案DAO接口
 */
@MyBatisDao
public interface EmployeeFilesDao extends CrudDao<EmployeeFiles, EmployeeFiles> {

}
