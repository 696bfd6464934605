/*
 * Print record entity that links a business document, given by bussinessId within moduleKey, to
 * the printing user and that user's employee record, on top of the shared DataEntity fields.
 */
package com.bratazo.modules.cio.entity;

import com.bratazo.common.dao.DataEntity;

/**
 * 打印记录Entity
 */
public class PrintRecord extends DataEntity<PrintRecord> {

	private static final long serialVersionUID = 1L;
	/**
	 * Spelled bussinessId here and in both accessors; any mapper or caller that refers to the
	 * property by this spelling must change with it.
	 */
	private String bussinessId;
	private String moduleKey;
	private String userId;
	private String employeeFilesId;

	public PrintRecord() {
		super();
	}

	public String getBussinessId() {
		return bussinessId;
	}

	public void setBussinessId(String bussinessId) {
		this.bussinessId = bussinessId;
	}

	public String getModuleKey() {
		return moduleKey;
	}

	public void setModuleKey(String moduleKey) {
		this.moduleKey = moduleKey;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getEmployeeFilesId() {
		return employeeFilesId;
	}

	public void setEmployeeFilesId(String employeeFilesId) {
		this.employeeFilesId = employeeFilesId;
	}
}
