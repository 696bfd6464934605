/*
 * Describes a candidate next node in a deployed process and who may handle it. The deployment and
 * node resource IDs locate the node, and a type code marks multi-instance nodes. Handlers appear
 * singly (one user ID and name) and as comma-separated lists of users, roles and stations. It only
 * carries values; nothing here splits the lists or keeps the single and list forms in agreement.
 */
package com.bratazo.activiti.vo;

import java.io.Serializable;

/**
 * 下一任务节点VO
 */
public class ActCioNextTaskVO implements Serializable {

    private static final long serialVersionUID = 1L;
    //流程部署ID
    private String deploymentId;
    //节点资源ID
    private String resourceId;
    //节点名称
    private String name;
    //节点类型：1多实例
    private String type;
    //办理人ID
    private String userId;
    //办理人名称
    private String userName;
    //办理人ID，逗号分隔
    private String userIds;
    //办理人名称，逗号分隔
    private String userNames;
    //角色ID，逗号分隔
    private String roleIds;
    //岗位ID，逗号分隔
    private String stationIds;

    public ActCioNextTaskVO() {
        super();
    }

    public String getDeploymentId() {
        return deploymentId;
    }

    public void setDeploymentId(String deploymentId) {
        this.deploymentId = deploymentId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Only "1" is named, for a multi-instance node; the code is text, so compare it as a string.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The ID and name lists are separate strings, and nothing here checks that they hold the same
     * number of entries, so "u1,u2" could sit beside a single name.
     */
    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public String getUserNames() {
        return userNames;
    }

    public void setUserNames(String userNames) {
        this.userNames = userNames;
    }

    public String getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }

    public String getStationIds() {
        return stationIds;
    }

    public void setStationIds(String stationIds) {
        this.stationIds = stationIds;
    }
}
