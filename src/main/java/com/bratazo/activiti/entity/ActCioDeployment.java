/*
 * Holds one property setting for one node of a deployed process. The deployment ID and node
 * resource ID pick the node, and the node type is kept beside them. The property name, type code
 * and value give the setting, and a category string groups it. Values move through plain getters
 * and setters with no checks.
 */
package com.bratazo.activiti.entity;

import com.bratazo.common.dao.DataEntity;

/**
 * 系统部署Entity：流程部署后各节点的属性配置
 */
public class ActCioDeployment extends DataEntity<ActCioDeployment> {

    private static final long serialVersionUID = 1L;
    //流程部署ID
    private String deploymentId;
    //节点资源ID
    private String resourceId;
    //节点类型
    private String resourceType;
    //属性名称
    private String proName;
    //属性类型：0字符串 1标志 2数字
    private String proType;
    //属性值
    private String proValue;
    //属性分类：start、column、task、flag、btn、formPro
    private String type;

    /**
     * Both constructors leave this class's own fields null; the id form passes the ID to
     * DataEntity's constructor.
     */
    public ActCioDeployment() {
        super();
    }

    public ActCioDeployment(String id) {
        super(id);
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

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProType() {
        return proType;
    }

    /**
     * Accepts any text, so type codes are compared as strings, for example
     * "2".equals(getProType()), which is simply false when no type is set.
     */
    public void setProType(String proType) {
        this.proType = proType;
    }

    public String getProValue() {
        return proValue;
    }

    public void setProValue(String proValue) {
        this.proValue = proValue;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
