package com.bratazo.modules.hr.service;

import com.bratazo.common.service.CrudService;
import com.bratazo.modules.hr.dao.EmployeeFilesDao;
import com.bratazo.modules.hr.entity.EmployeeFiles;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 员工档案Service
 */
@Service
@Transactional(readOnly = true)
public class EmployeeFilesService extends CrudService<EmployeeFilesDao, EmployeeFiles, EmployeeFiles> {

}
