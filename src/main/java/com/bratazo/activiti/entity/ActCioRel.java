/*
 * Links one business document to the process instance started for it. It carries the document's
 * ID, number and title, and the model and module it belongs to. It also holds the process
 * definition key, definition ID and instance ID, and the approval state with the users who
 * applied, checked or stopped it. The approval status and the finished flag are separate text
 * fields, and nothing here ties one to the other.
 */
package com.bratazo.activiti.entity;

import com.bratazo.common.dao.DataEntity;

import java.util.Date;

/**
 * 系统模块-流程-信息关系Entity
 */
public class ActCioRel extends DataEntity<ActCioRel> {

    private static final long serialVersionUID = 1L;
    //业务单据ID
    private String businessId;
    //业务单据编号
    private String formNo;
    //表单标题
    private String formName;
    //模型ID
    private String cioModelId;
    //模块ID
    private String cioModuleId;
    //模型KEY
    private String processDefinitionKey;
    //流程定义ID
    private String processDefinitionId;
    //流程实例ID
    private String processInstanceId;
    //审批状态：1送审中 2已核准 8打回起草 9终止
    private String checkStatus;
    //审核标志：0未完结 1已完结
    private String checkFlag;
    //审核人ID
    private String checkUserId;
    //申请人ID
    private String startUserId;
    //终止人ID
    private String stopUserId;
    //终止日期
    private Date stopDate;

    public ActCioRel() {
        super();
    }

    /**
     * Passes the ID to DataEntity's constructor; this class's own fields stay null until set.
     */
    public ActCioRel(String id) {
        super(id);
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

    public String getCioModelId() {
        return cioModelId;
    }

    public void setCioModelId(String cioModelId) {
        this.cioModelId = cioModelId;
    }

    public String getCioModuleId() {
        return cioModuleId;
    }

    public void setCioModuleId(String cioModuleId) {
        this.cioModuleId = cioModuleId;
    }

    /**
     * The key names the process across its deployed versions, while the definition ID names one
     * deployed version, so the two are kept in separate fields.
     */
    public String getProcessDefinitionKey() {
        return processDefinitionKey;
    }

    public void setProcessDefinitionKey(String processDefinitionKey) {
        this.processDefinitionKey = processDefinitionKey;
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
     * Status codes are text with gaps between them (1, 2, 8, 9), so a test such as
     * "2".equals(getCheckStatus()) works even while the status is still null.
     */
    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(String checkFlag) {
        this.checkFlag = checkFlag;
    }

    public String getCheckUserId() {
        return checkUserId;
    }

    public void setCheckUserId(String checkUserId) {
        this.checkUserId = checkUserId;
    }

    public String getStartUserId() {
        return startUserId;
    }

    public void setStartUserId(String startUserId) {
        this.startUserId = startUserId;
    }

    public String getStopUserId() {
        return stopUserId;
    }

    public void setStopUserId(String stopUserId) {
        this.stopUserId = stopUserId;
    }

    /**
     * The Date is held by reference: the getter returns the same object the setter kept, so a
     * caller changing it later changes this entity.
     */
    public Date getStopDate() {
        return stopDate;
    }

    public void setStopDate(Date stopDate) {
        this.stopDate = stopDate;
    }
}
