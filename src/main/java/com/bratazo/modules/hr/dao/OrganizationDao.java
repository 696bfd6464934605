package com.bratazo.modules.hr.dao;

import com.bratazo.common.dao.CrudDao;
import com.bratazo.common.dao.MyBatisDao;
import com.bratazo.modules.hr.entity.Organization;

/**
 * 组织机构DAO接口
 */
@MyBatisDao
public interface OrganizationDao extends CrudDao<Organization, Organization> {

}
