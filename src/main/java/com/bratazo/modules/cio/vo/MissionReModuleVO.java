/*
 * Plain serializable bean for one link between a mission detail and a business document,
 * identified by moduleKey and bussinessId, with status, formNo and title describing the linked
 * document. Unlike the entity classes here it does not extend DataEntity, so it carries none of
 * that base class's shared fields and its own id field must be filled in explicitly.
 */
package com.bratazo.modules.cio.vo;

import java.io.Serializable;

/**
 * 工作关联申请与业务单据的关联VO（表mission_re_module）
 */
public class MissionReModuleVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String missionDtlId;
	private String moduleKey;
	private String bussinessId;
	private String status;
	private String formNo;
	private String title;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMissionDtlId() {
		return missionDtlId;
	}

	public void setMissionDtlId(String missionDtlId) {
		this.missionDtlId = missionDtlId;
	}

	public String getModuleKey() {
		return moduleKey;
	}

	public void setModuleKey(String moduleKey) {
		this.moduleKey = moduleKey;
	}

	public String getBussinessId() {
		return bussinessId;
	}

	public void setBussinessId(String bussinessId) {
		this.bussinessId = bussinessId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getFormNo() {
		return formNo;
	}

	public void setFormNo(String formNo) {
		this.formNo = formNo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
