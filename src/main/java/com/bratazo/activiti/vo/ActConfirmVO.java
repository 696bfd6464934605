/*
 * Confirm request for moving a task forward, naming the acting user, the current task and the
 * process instance. It also holds the task's activity and a list of next-node entries. Old
 * activity and user ids are kept for layered audits, so the last handler can be reminded back to a
 * lower level. The list starts empty rather than null.
 */
package com.bratazo.activiti.vo;

import java.util.ArrayList;
import java.util.List;

public class ActConfirmVO {
	private static final long serialVersionUID = 1L;
	private String userId;
	private String currentTaskId;
	private String procInstanceId;
	/**
	 * Starts as an empty list so that callers can add entries or iterate at once without a null
	 * check.
	 */
	private List<ActConfirmTaskVO> nextTaskVOs = new ArrayList<ActConfirmTaskVO>();
    private String activityId; //任务所在活动id
    private String oldActivityId; //用于层层审核，从最后一级办理人转回下一级个人的提醒
    private String oldUserId; //用于层层审核，从最后一级办理人转回下一级个人的提醒办理人

	public ActConfirmVO() {
		super();
	}
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCurrentTaskId() {
		return currentTaskId;
	}
	public void setCurrentTaskId(String currentTaskId) {
		this.currentTaskId = currentTaskId;
	}

	/**
	 * Returns the held list itself, so adding to the result changes this request's next nodes.
	 */
	public List<ActConfirmTaskVO> getNextTaskVOs() {
		return nextTaskVOs;
	}
	/**
	 * Stores the given reference as is. Passing null makes the getter return null, which undoes
	 * the empty default.
	 */
	public void setNextTaskVOs(List<ActConfirmTaskVO> nextTaskVOs) {
		this.nextTaskVOs = nextTaskVOs;
	}

    public String getProcInstanceId() {
        return procInstanceId;
    }

    public void setProcInstanceId(String procInstanceId) {
        this.procInstanceId = procInstanceId;
    }

    public String getOldUserId() {
        return oldUserId;
    }

    public void setOldUserId(String oldUserId) {
        this.oldUserId = oldUserId;
    }

    public String getOldActivityId() {
        return oldActivityId;
    }

    public void setOldActivityId(String oldActivityId) {
        this.oldActivityId = oldActivityId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
