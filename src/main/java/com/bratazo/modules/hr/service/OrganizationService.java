package com.bratazo.modules.hr.service;

import com.bratazo.common.service.CrudService;
import com.bratazo.modules.hr.dao.OrganizationDao;
import com.bratazo.modules.hr.entity.Organization;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 组织机构Service
 */
@Service
@Transactional(readOnly = true)
public class OrganizationService extends CrudService<OrganizationDao, Organization, Organization> {

}
