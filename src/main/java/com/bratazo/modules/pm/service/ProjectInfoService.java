package com.bratazo.modules.pm.service;

import com.bratazo.common.service.CrudService;
import com.bratazo.modules.pm.dao.ProjectInfoDao;
import com.bratazo.modules.pm.entity.ProjectInfo;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 项目信息Service
 */
@Service
@Transactional(readOnly = true)
public class ProjectInfoService extends CrudService<ProjectInfoDao, ProjectInfo, ProjectInfo> {

}
