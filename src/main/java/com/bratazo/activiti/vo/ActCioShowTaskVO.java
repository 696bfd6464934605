/*
 * Serializable pair of a node ID and an assignee, both plain strings with no checks, starting null
 * until their setters run.
 */
package com.bratazo.activiti.vo;

import java.io.Serializable;

/**
 * 待办人VO
 */
public class ActCioShowTaskVO implements Serializable {

    private static final long serialVersionUID = 1L;
    //节点ID
    private String activityId;
    //办理人
    private String assignee;

    public ActCioShowTaskVO() {
        super();
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Holds whatever assignee string is set; nothing here checks it.
     */
    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }
}
