/*
 * User entity holding the login name, display name, linked employee record, station and string
 * flags. Flags are compared as text: UserUtils treats only isSys equal to "1" as exempt from the
 * data filter, and UserUtils.getUser returns a fresh User from the no-arg constructor, with every
 * field null, when nobody is signed in.
 */
package com.bratazo.modules.sys.entity;

import com.bratazo.common.dao.DataEntity;

/**
 * 用户Entity
 */
public class User extends DataEntity<User> {

	private static final long serialVersionUID = 1L;
	/** 登录名 */
	private String loginName;
	/** 姓名 */
	private String name;
	/** 员工档案ID */
	private String employeeFilesId;
	/** 系统用户标识，1为系统用户（不受数据权限限制） */
	private String isSys;
	/** 岗位ID */
	private String stationId;
	/** 是否允许登录，1允许 */
	private String loginFlag;
	/** 锁定标识，1锁定 */
	private String lockFlag;

	public User() {
		super();
	}

	/**
	 * Passes the id to DataEntity, so a User built this way carries only its id until the other
	 * fields are set.
	 */
	public User(String id) {
		super(id);
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmployeeFilesId() {
		return employeeFilesId;
	}

	public void setEmployeeFilesId(String employeeFilesId) {
		this.employeeFilesId = employeeFilesId;
	}

	public String getIsSys() {
		return isSys;
	}

	public void setIsSys(String isSys) {
		this.isSys = isSys;
	}

	public String getStationId() {
		return stationId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public String getLoginFlag() {
		return loginFlag;
	}

	public void setLoginFlag(String loginFlag) {
		this.loginFlag = loginFlag;
	}

	public String getLockFlag() {
		return lockFlag;
	}

	public void setLockFlag(String lockFlag) {
		this.lockFlag = lockFlag;
	}
}
