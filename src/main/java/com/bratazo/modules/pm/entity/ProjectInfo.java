/*
 * Project entity adding a project number and name to DataEntity's shared fields for the generic
 * CRUD layer; it shares the projectName property with ProjectBid but is a separate type.
 */
package com.bratazo.modules.pm.entity;

import com.bratazo.common.dao.DataEntity;

/**
 * 项目信息Entity
 */
public class ProjectInfo extends DataEntity<ProjectInfo> {

	private static final long serialVersionUID = 1L;
	private String projectNo;
	private String projectName;

	public ProjectInfo() {
		super();
	}

	public String getProjectNo() {
		return projectNo;
	}

	public void setProjectNo(String projectNo) {
		this.projectNo = projectNo;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
}
