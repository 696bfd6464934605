/*
 * Describes one next node in a confirm request, namely the target activity and its handling user.
 * It also has two change flags, which are kept as strings rather than the booleans used in
 * ActCompleteTaskVO.
 */
package com.bratazo.activiti.vo;

public class ActConfirmTaskVO {

    private static final long serialVersionUID = 1L;
    private String userId;
    private String userChange;//0 1   节点操作人已修改
    private String activityId;
    private String activityChange;//0 1   节点已修改

    public ActConfirmTaskVO() {
        super();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the raw string as given, or null when it was never set, so callers must handle both
     * null and the marker values themselves.
     */
    public String getUserChange() {
        return userChange;
    }

    public void setUserChange(String userChange) {
        this.userChange = userChange;
    }

    public String getActivityChange() {
        return activityChange;
    }

    public void setActivityChange(String activityChange) {
        this.activityChange = activityChange;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
