/*
 * Organization entity that adds only a name to the shared DataEntity fields, so the generic CRUD
 * DAO and service can load and save it.
 */
package com.bratazo.modules.hr.entity;

import com.bratazo.common.dao.DataEntity;

/**
 * 组织机构Entity
 */
public class Organization extends DataEntity<Organization> {

	private static final long serialVersionUID = 1L;
	private String organizationName;

	public Organization() {
		super();
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}
}
