/*
 * Joins, for one business document, its module (key, name, type, document address, class and
 * service names) and its model (key, name, deployment ID). It adds the process state (business ID,
 * form number and name, definition and instance IDs, approval status and run flag). It also holds
 * three full addresses for auditing, viewing and the process diagram. deploymentId and
 * oldDeploymentId are held apart, so they can differ when the instance's definition comes from a
 * deployment other than the one recorded for the model. All values pass through plain accessors
 * with no checks.
 */
package com.bratazo.activiti.vo;

import java.io.Serializable;

/**
 * 业务模块-流程信息VO（模块、模型与关系的联合信息）
 */
public class ActCioModuleInfoVO implements Serializable {

    private static final long serialVersionUID = 1L;
    //模块KEY
    private String moduleKey;
    //模块名称
    private String moduleName;
    //模块类型
    private String moduleType;
    //模块单据地址
    private String moduleUrl;
    //模块类名
    private String className;
    //模块服务名
    private String serviceName;
    //模型KEY
    private String modelKey;
    //模型名称
    private String modelName;
    //流程部署ID
    private String deploymentId;
    //流程实例所用定义的部署ID
    private String oldDeploymentId;
    //业务单据ID
    private String businessId;
    //单据编号
    private String formNo;
    //单据名称
    private String formName;
    //流程定义ID
    private String processDefinitionId;
    //流程实例ID
    private String processInstanceId;
    //审批状态
    private String checkStatus;
    //运行标志
    private String runFlag;
    //单据审核地址
    private String fullModuleUrl;
    //单据查看地址
    private String fullViewModuleUrl;
    //流程图地址
    private String fullProcessUrl;

    /**
     * Every field starts null; there is no constructor that takes values.
     */
    public ActCioModuleInfoVO() {
        super();
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * The three full addresses are separate fields; nothing here builds them from moduleUrl, so
     * each stays null until a caller sets it.
     */
    public String getModuleUrl() {
        return moduleUrl;
    }

    public void setModuleUrl(String moduleUrl) {
        this.moduleUrl = moduleUrl;
    }

    /**
     * Class and service names are plain strings; nothing here resolves them to a class or a
     * service.
     */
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

    public String getModelKey() {
        return modelKey;
    }

    public void setModelKey(String modelKey) {
        this.modelKey = modelKey;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getDeploymentId() {
        return deploymentId;
    }

    public void setDeploymentId(String deploymentId) {
        this.deploymentId = deploymentId;
    }

    /**
     * Equal values here and in deploymentId mean the instance's definition comes from the
     * deployment recorded for the model. Both start null, so compare them with a null-safe check.
     */
    public String getOldDeploymentId() {
        return oldDeploymentId;
    }

    public void setOldDeploymentId(String oldDeploymentId) {
        this.oldDeploymentId = oldDeploymentId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getFormNo() {
        return formNo;
    }

    public void setFormNo(String formNo) {
        this.formNo = formNo;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getProcessDefinitionId() {
        return processDefinitionId;
    }

    public void setProcessDefinitionId(String processDefinitionId) {
        this.processDefinitionId = processDefinitionId;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    /**
     * Status and run flag are text codes with no values listed in this class; compare them as
     * strings.
     */
    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getRunFlag() {
        return runFlag;
    }

    public void setRunFlag(String runFlag) {
        this.runFlag = runFlag;
    }

    public String getFullModuleUrl() {
        return fullModuleUrl;
    }

    public void setFullModuleUrl(String fullModuleUrl) {
        this.fullModuleUrl = fullModuleUrl;
    }

    public String getFullViewModuleUrl() {
        return fullViewModuleUrl;
    }

    public void setFullViewModuleUrl(String fullViewModuleUrl) {
        this.fullViewModuleUrl = fullViewModuleUrl;
    }

    /**
     * Held as plain text; nothing here checks that it is a well-formed address.
     */
    public String getFullProcessUrl() {
        return fullProcessUrl;
    }

    public void setFullProcessUrl(String fullProcessUrl) {
        this.fullProcessUrl = fullProcessUrl;
    }
}
