/*
 * Abstract entity base that adds a string key, remarks, creator and updater with their dates, and
 * fields for a remote user and organization, on top of BaseEntity. preInsert and preUpdate stamp
 * the audit fields before a save; a caller must run preInsert before an insert for id and both
 * dates to be set.
 */
package com.bratazo.common.dao;

import com.bratazo.modules.sys.entity.User;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Date;
import java.util.UUID;

/**
 * 数据Entity类：主键、创建者、创建日期、更新者、更新日期、备注
 */
public abstract class DataEntity<T> extends BaseEntity<T> {

	private static final long serialVersionUID = 1L;

	protected String id;
	protected String remarks;
	protected User createBy;
	protected Date createDate;
	protected User updateBy;
	protected Date updateDate;
	/** 系统记录标识，非空时保存不设置机构 */
	protected String sysFlag;
	/** 远程调用传入的用户ID与机构ID */
	protected String appUserId;
	protected String appOrgId;
	/** 工作关联申请明细ID */
	protected String missionDtlId;
	protected String orgId;

	public DataEntity() {
		super();
	}

	public DataEntity(String id) {
		this();
		this.id = id;
	}

	/**
	 * 插入之前执行：生成主键，设置创建者与更新者
	 * @return 新主键
	 */
	public String preInsert(User user) {
		// Keeps an existing id only when isNewRecord is true and id is non-empty; otherwise,
		// including an entity loaded with an id but with isNewRecord false, it assigns a fresh
		// 32-character hex UUID with the dashes removed.
		if (!this.isNewRecord || this.id == null || this.id.isEmpty()) {
			this.id = UUID.randomUUID().toString().replace("-", "");
		}
		// A null user, or one without an id, leaves createBy and updateBy as they were.
		if (user != null && user.getId() != null) {
			this.updateBy = user;
			this.createBy = user;
		}
		this.updateDate = new Date();
		// createDate and updateDate refer to the same Date object after this line.
		this.createDate = this.updateDate;
		return this.id;
	}

	/**
	 * 更新之前执行：设置更新者与更新日期
	 */
	public void preUpdate(User user) {
		// Unlike preInsert, this never touches id, createBy or createDate.
		if (user != null && user.getId() != null) {
			this.updateBy = user;
		}
		this.updateDate = new Date();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	@JsonIgnore
	public User getCreateBy() {
		return createBy;
	}

	public void setCreateBy(User createBy) {
		this.createBy = createBy;
	}

	/**
	 * Serialized by Jackson as text in the yyyy-MM-dd HH:mm:ss pattern.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	@JsonIgnore
	public User getUpdateBy() {
		return updateBy;
	}

	public void setUpdateBy(User updateBy) {
		this.updateBy = updateBy;
	}

	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public String getSysFlag() {
		return sysFlag;
	}

	public void setSysFlag(String sysFlag) {
		this.sysFlag = sysFlag;
	}

	@JsonIgnore
	public String getAppUserId() {
		return appUserId;
	}

	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}

	@JsonIgnore
	public String getAppOrgId() {
		return appOrgId;
	}

	public void setAppOrgId(String appOrgId) {
		this.appOrgId = appOrgId;
	}

	@JsonIgnore
	public String getMissionDtlId() {
		return missionDtlId;
	}

	public void setMissionDtlId(String missionDtlId) {
		this.missionDtlId = missionDtlId;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
}
