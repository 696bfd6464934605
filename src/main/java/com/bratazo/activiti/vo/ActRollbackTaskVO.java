/*
 * Serializable pair naming the node a task goes back to and the user who then handles it, both
 * plain strings.
 */
package com.bratazo.activiti.vo;

import java.io.Serializable;

/**
 * 回退任务VO
 */
public class ActRollbackTaskVO implements Serializable {

    private static final long serialVersionUID = 1L;
    //回退节点ID
    private String activityId;
    //回退节点办理人
    private String userId;

    public ActRollbackTaskVO() {
        super();
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * userId is stored as given; nothing here checks it against the node.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
