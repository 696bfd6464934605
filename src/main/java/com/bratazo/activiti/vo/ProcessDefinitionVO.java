/*
 * Serializable snapshot of a deployed process definition: its ID, deployment, name, key, version,
 * deployment time and the names of its process and diagram resources. Instances come only from the
 * eight-argument constructor, because there is no no-argument one; setters can change any field
 * afterward.
 */
package com.bratazo.activiti.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * 流程定义VO
 */
public class ProcessDefinitionVO implements Serializable {

    private static final long serialVersionUID = 1L;
    //流程定义ID
    private String id;
    //部署ID
    private String deploymentId;
    //流程名称
    private String name;
    //流程KEY
    private String key;
    //版本号
    private int version;
    //部署时间
    private Date deploymentTime;
    //流程资源名称
    private String resourceName;
    //流程图资源名称
    private String diagramResourceName;

    /**
     * Copies each argument to the field of the same name with no checks. Six of the parameters are
     * Strings, so swapping two, such as name and key, still compiles and only shows up as wrong
     * data.
     */
    public ProcessDefinitionVO(String id, String deploymentId, String name, String key, int version,
                               Date deploymentTime, String resourceName, String diagramResourceName) {
        this.id = id;
        this.deploymentId = deploymentId;
        this.name = name;
        this.key = key;
        this.version = version;
        this.deploymentTime = deploymentTime;
        this.resourceName = resourceName;
        this.diagramResourceName = diagramResourceName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeploymentId() {
        return deploymentId;
    }

    public void setDeploymentId(String deploymentId) {
        this.deploymentId = deploymentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * version is a primitive int, so it can never be null; it holds what the constructor or
     * setVersion put there.
     */
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Returns the stored Date object itself, so changing it through the result changes this
     * instance.
     */
    public Date getDeploymentTime() {
        return deploymentTime;
    }

    public void setDeploymentTime(Date deploymentTime) {
        this.deploymentTime = deploymentTime;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getDiagramResourceName() {
        return diagramResourceName;
    }

    public void setDiagramResourceName(String diagramResourceName) {
        this.diagramResourceName = diagramResourceName;
    }
}
