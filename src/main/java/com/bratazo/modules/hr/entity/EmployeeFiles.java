/*
 * Employee record entity holding just the name over DataEntity's fields; the UserUtils data filter
 * joins sys_user.employee_files_id to these records' ids.
 */
package com.bratazo.modules.hr.entity;

import com.bratazo.common.dao.DataEntity;

/**
 * 员工档案Entity
 */
public class EmployeeFiles extends DataEntity<EmployeeFiles> {

	private static final long serialVersionUID = 1L;
	private String employeeName;

	public EmployeeFiles() {
		super();
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}
}
