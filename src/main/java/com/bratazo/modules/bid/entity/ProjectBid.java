/*
 * Holds a bid project's name on top of the shared DataEntity fields, so the generic CRUD DAO and
 * service can load and save it.
 */
package com.bratazo.modules.bid.entity;

import com.bratazo.common.dao.DataEntity;

/**
 * 投标项目（标段）Entity
 */
public class ProjectBid extends DataEntity<ProjectBid> {

	private static final long serialVersionUID = 1L;
	private String projectName;

	public ProjectBid() {
		super();
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
}
