/*
 * Widens the model-module relation entity with values joined from the module (key, type, service
 * name, class name and form-name rule). It adds values from the model (key, name, workflow model
 * ID and deployment ID), plus a form name and number. It only carries them: the form-name rule is
 * held as text, and nothing here applies it to produce formName.
 */
package com.bratazo.activiti.vo;

import com.bratazo.activiti.entity.ActCioModelModuleRel;

import java.io.Serializable;

/**
 * 模型-模块关系VO，带模块与模型信息
 */
public class ActCioModelModuleRelVO extends ActCioModelModuleRel implements Serializable {

    private static final long serialVersionUID = 1L;
    //模块KEY
    private String moduleKey;
    //模块类型
    private String moduleType;
    //模块服务名
    private String serviceName;
    //模块类名
    private String className;
    //表单名称规则
    private String formNameRules;
    //表单名称
    private String formName;
    //表单编号
    private String formNo;
    //模型KEY
    private String modelKey;
    //模型名称
    private String modelName;
    //工作流模型ID
    private String modelId;
    //流程部署ID
    private String deploymentId;

    public ActCioModelModuleRelVO() {
        super();
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * Service and class names are plain strings; nothing here looks them up or loads a class.
     */
    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getFormNameRules() {
        return formNameRules;
    }

    public void setFormNameRules(String formNameRules) {
        this.formNameRules = formNameRules;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getFormNo() {
        return formNo;
    }

    public void setFormNo(String formNo) {
        this.formNo = formNo;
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

    /**
     * The workflow model ID and the deployment ID are set separately, and nothing here checks that
     * the deployment came from that model.
     */
    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getDeploymentId() {
        return deploymentId;
    }

    public void setDeploymentId(String deploymentId) {
        this.deploymentId = deploymentId;
    }
}
