/*
 * Carries everything one task completion needs in a workflow engine. That covers who completes the
 * task, the task and process instance ids, and the current and next activity. It also holds the
 * next assignee or assignees, the comment, and the deployment id. Flags record whether the next
 * node's user or activity was changed, what the mobile client sent, and whether the current node
 * is an audit node. The class only stores values, and callers decide which fields matter for a
 * given completion.
 */
package com.bratazo.activiti.vo;

import java.io.Serializable;

/**
 * <DL>
 * <DT><b>类描述：</b></b>
 * <DD>用户完成任务包含对象</DD>
 * </DL>
 *
 */
public class ActCompleteTaskVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String currentUserId;
    private String currentUserName;
    //当前用户关联的员工档案id
    private String currentEmployeeFilesId;
    private String currentActivityId;
    private String nextActivityId;
    /**
     * A single next assignee id is kept beside the plural nextUserIds string; each is a separate
     * field, and the code that reads them decides which one applies.
     */
    private String nextUserId;
    private String nextUserIds;
    private String comment;
    private String taskId;
    private String processInstanceId;
    /**
     * Both change flags are primitives, so they read false when a request omits them, never null.
     */
    private boolean userChange; //节点用户已修改
    private boolean activityChange;//节点信息已修改
    private String sysFlag;//接收到(parse手机端)的状态标示
    private String deploymentId;
    /**
     * The explicit false matches the primitive default. The accessors follow the bean rule for a
     * boolean property named checkNode, so binders and JSON use "checkNode", not "isCheckNode".
     */
    private boolean isCheckNode = false; //是否是审核节点：如：agree,pass，用于获取审核节点下一次的办理人


    /**
     * No-argument constructor needed for request binding; strings start null and the three flags
     * start false.
     */
    public ActCompleteTaskVO() {
        super();
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getCurrentUserName() {
        return currentUserName;
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }

    public String getCurrentEmployeeFilesId() {
        return currentEmployeeFilesId;
    }

    public void setCurrentEmployeeFilesId(String currentEmployeeFilesId) {
        this.currentEmployeeFilesId = currentEmployeeFilesId;
    }

    public String getCurrentActivityId() {
        return currentActivityId;
    }

    public void setCurrentActivityId(String currentActivityId) {
        this.currentActivityId = currentActivityId;
    }

    public String getNextActivityId() {
        return nextActivityId;
    }

    public void setNextActivityId(String nextActivityId) {
        this.nextActivityId = nextActivityId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public boolean isUserChange() {
        return userChange;
    }

    public void setUserChange(boolean userChange) {
        this.userChange = userChange;
    }

    public boolean isActivityChange() {
        return activityChange;
    }

    public void setActivityChange(boolean activityChange) {
        this.activityChange = activityChange;
    }

    public String getNextUserId() {
        return nextUserId;
    }

    public void setNextUserId(String nextUserId) {
        this.nextUserId = nextUserId;
    }

    public String getSysFlag() {
        return sysFlag;
    }

    public void setSysFlag(String sysFlag) {
        this.sysFlag = sysFlag;
    }

    public String getNextUserIds() {
        return nextUserIds;
    }

    public void setNextUserIds(String nextUserIds) {
        this.nextUserIds = nextUserIds;
    }

    public String getDeploymentId() {
        return deploymentId;
    }

    public void setDeploymentId(String deploymentId) {
        this.deploymentId = deploymentId;
    }

    public boolean isCheckNode() {
        return isCheckNode;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this prefix; it writes
     * the isCheckNode field read by isCheckNode().
     */
    public void setCheckNode(boolean checkNode) {
        isCheckNode = checkNode;
    }
}
