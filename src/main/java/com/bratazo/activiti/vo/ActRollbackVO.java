/*
 * Rollback request that names the current task, its process instance and activity, plus a list of
 * rollback task entries. The list is created empty so a new request is never missing it.
 */
package com.bratazo.activiti.vo;

import java.util.ArrayList;
import java.util.List;

public class ActRollbackVO {
	private static final long serialVersionUID = 1L;
	private String currentTaskId;
	private String procInstanceId;
	private String activityId;
	/**
	 * An empty list by default; the setter swaps in the caller's list by reference.
	 */
	private List<ActRollbackTaskVO> backTaskVOs = new ArrayList<ActRollbackTaskVO>();

	public ActRollbackVO() {
		super();
	}

	public String getCurrentTaskId() {
		return currentTaskId;
	}
	public void setCurrentTaskId(String currentTaskId) {
		this.currentTaskId = currentTaskId;
	}

	public String getProcInstanceId() {
		return procInstanceId;
	}

	public void setProcInstanceId(String procInstanceId) {
		this.procInstanceId = procInstanceId;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public List<ActRollbackTaskVO> getBackTaskVOs() {
		return backTaskVOs;
	}

	public void setBackTaskVOs(List<ActRollbackTaskVO> backTaskVOs) {
		this.backTaskVOs = backTaskVOs;
	}
}
