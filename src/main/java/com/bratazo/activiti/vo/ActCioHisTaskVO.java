/*
 * Pairs a completed task's ID with the user who handled it, as a serializable holder with plain
 * accessors and no checks.
 */
package com.bratazo.activiti.vo;

import java.io.Serializable;

/**
 * 已办任务VO
 */
public class ActCioHisTaskVO implements Serializable {

    private static final long serialVersionUID = 1L;
    //任务ID
    private String taskId;
    //办理人
    private String assignee;

    public ActCioHisTaskVO() {
        super();
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }
}
