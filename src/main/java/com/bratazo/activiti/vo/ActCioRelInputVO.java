/*
 * Mutable serializable bean that gathers what a submission for approval needs: deployment, process
 * definition and node IDs, the business record ID, a class name, a service name and a map of
 * process variables. Each field starts null and is only filled by its setter. No method here
 * checks or derives a value.
 */
package com.bratazo.activiti.vo;

import java.io.Serializable;
import java.util.Map;

/**
 * 送审参数注册VO
 */
public class ActCioRelInputVO implements Serializable {

    private static final long serialVersionUID = 1L;
    //流程部署ID
    private String deploymentId;
    //流程定义ID
    private String processDefinitionId;
    //节点ID
    private String activityId;
    //业务单据ID
    private String businessId;
    //模块类名
    private String className;
    //模块服务名
    private String serviceName;
    //流程变量
    private Map<String, Object> variables;

    public ActCioRelInputVO() {
        super();
    }

    public String getDeploymentId() {
        return deploymentId;
    }

    public void setDeploymentId(String deploymentId) {
        this.deploymentId = deploymentId;
    }

    public String getProcessDefinitionId() {
        return processDefinitionId;
    }

    public void setProcessDefinitionId(String processDefinitionId) {
        this.processDefinitionId = processDefinitionId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Returns the stored map itself, so changes made through the result show up in this object;
     * null until setVariables is called.
     */
    public Map<String, Object> getVariables() {
        return variables;
    }

    /**
     * Keeps the caller's map reference rather than a copy.
     */
    public void setVariables(Map<String, Object> variables) {
        this.variables = variables;
    }
}
