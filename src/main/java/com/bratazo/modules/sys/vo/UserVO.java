/*
 * Extends User with one extra field, the linked employee record's name, and is the second type
 * argument of UserDao and UserService.
 */
package com.bratazo.modules.sys.vo;

import com.bratazo.modules.sys.entity.User;

import java.io.Serializable;

/**
 * 用户VO：带员工姓名
 */
public class UserVO extends User implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 员工档案姓名 */
	private String employeeFilesName;

	public UserVO() {
		super();
	}

	public String getEmployeeFilesName() {
		return employeeFilesName;
	}

	public void setEmployeeFilesName(String employeeFilesName) {
		this.employeeFilesName = employeeFilesName;
	}
}
