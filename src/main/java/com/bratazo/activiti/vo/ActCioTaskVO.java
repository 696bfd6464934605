/*
 * Serializable bean that describes one workflow task for lists and queries: task and process IDs,
 * the business record with its number and name, module and menu details, assignees, audit status,
 * times and links to the form and the diagram. It mixes result fields with query bounds such as
 * createDate1, createDate2 and endDate2, so one instance can serve as both filter and row. Every
 * field is a plain property with no logic, and pairs that show the same data in two forms are not
 * synchronized by any setter.
 */
package com.bratazo.activiti.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 工作流任务VO
 */
public class ActCioTaskVO implements Serializable {

    private static final long serialVersionUID = 1L;
    //任务ID
    private String taskId;
    //任务名称
    private String taskName;
    //流程定义ID
    private String processDefinitionId;
    //流程实例ID
    private String processInstanceId;
    //业务单据ID
    private String businessId;
    //单据编号
    private String formNo;
    //单据名称
    private String formName;
    //模块名称
    private String moduleName;
    //模块类型
    private String moduleType;
    //模块单据地址
    private String moduleUrl;
    //菜单ID
    private String menuId;
    //菜单名称
    private String menuName;
    //菜单ID，逗号分隔
    private String menuIds;
    //菜单ID列表
    private List<String> menuIdLs;
    //办理人
    private String assignee;
    //未签收任务的指定办理人
    private String cioAssignee;
    //未签收任务的指定办理人名称
    private String cioAssigneeName;
    //办理人名称
    private String userName;
    //审批状态
    private String checkStatus;
    //提交时间
    private Date createTime;
    //提交日期字符串
    private String createTimeStr;
    //提交日期查询开始
    private String createDate1;
    //提交日期查询结束
    private String createDate2;
    //审批时间
    private Date endDate;
    //审批时间查询
    private Date endDate2;
    //审批时间字符串
    private String auditTimeStr;
    //单据地址
    private String fullModuleUrl;
    //流程图地址
    private String fullProcessUrl;
    //会签节点：1是
    private String countersignflag;
    //未签收：1是
    private String addCounterflag;
    //老系统数据：1是
    private String extFlag;

    /**
     * All fields start null; none is a primitive, so an unset flag reads as null rather than a
     * default value.
     */
    public ActCioTaskVO() {
        super();
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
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
     * businessId is a raw string; nothing here ties it to processInstanceId, so the caller keeps
     * the two matching.
     */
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

    public String getModuleUrl() {
        return moduleUrl;
    }

    public void setModuleUrl(String moduleUrl) {
        this.moduleUrl = moduleUrl;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    /**
     * menuIds and menuIdLs carry the same menus in two shapes, and neither setter fills the other,
     * so code that reads the list must set it explicitly.
     */
    public String getMenuIds() {
        return menuIds;
    }

    public void setMenuIds(String menuIds) {
        this.menuIds = menuIds;
    }

    public List<String> getMenuIdLs() {
        return menuIdLs;
    }

    public void setMenuIdLs(List<String> menuIdLs) {
        this.menuIdLs = menuIdLs;
    }

    /**
     * assignee and cioAssignee are separate fields; per the field comments, cioAssignee is for
     * tasks not yet claimed, so a reader must check which one the filler set.
     */
    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public String getCioAssignee() {
        return cioAssignee;
    }

    public void setCioAssignee(String cioAssignee) {
        this.cioAssignee = cioAssignee;
    }

    public String getCioAssigneeName() {
        return cioAssigneeName;
    }

    public void setCioAssigneeName(String cioAssigneeName) {
        this.cioAssigneeName = cioAssigneeName;
    }

    /**
     * userName is set apart from assignee and is not looked up from it here.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    /**
     * createTime and createTimeStr are independent: setting the Date does not produce the string,
     * so a formatter such as DateUtils.formatDateTime has to be applied by the caller when the
     * text is needed.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    /**
     * createDate1 and createDate2 are strings, not Dates, so their format is whatever the caller
     * and the query agree on; DateUtils.parseDate can turn them into Dates when they match one of
     * its patterns.
     */
    public String getCreateDate1() {
        return createDate1;
    }

    public void setCreateDate1(String createDate1) {
        this.createDate1 = createDate1;
    }

    public String getCreateDate2() {
        return createDate2;
    }

    public void setCreateDate2(String createDate2) {
        this.createDate2 = createDate2;
    }

    /**
     * endDate and auditTimeStr are likewise independent, and endDate2 is a Date while the creation
     * bounds are strings, so the two ranges are bound with different types.
     */
    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getEndDate2() {
        return endDate2;
    }

    public void setEndDate2(Date endDate2) {
        this.endDate2 = endDate2;
    }

    public String getAuditTimeStr() {
        return auditTimeStr;
    }

    public void setAuditTimeStr(String auditTimeStr) {
        this.auditTimeStr = auditTimeStr;
    }

    /**
     * Full URLs are stored as given; nothing here builds them from moduleUrl or the process IDs.
     */
    public String getFullModuleUrl() {
        return fullModuleUrl;
    }

    public void setFullModuleUrl(String fullModuleUrl) {
        this.fullModuleUrl = fullModuleUrl;
    }

    public String getFullProcessUrl() {
        return fullProcessUrl;
    }

    public void setFullProcessUrl(String fullProcessUrl) {
        this.fullProcessUrl = fullProcessUrl;
    }

    /**
     * The three flag fields use "1" for yes per their field comments; this class stores any other
     * value, null included, unchanged.
     */
    public String getCountersignflag() {
        return countersignflag;
    }

    public void setCountersignflag(String countersignflag) {
        this.countersignflag = countersignflag;
    }

    public String getAddCounterflag() {
        return addCounterflag;
    }

    public void setAddCounterflag(String addCounterflag) {
        this.addCounterflag = addCounterflag;
    }

    public String getExtFlag() {
        return extFlag;
    }

    public void setExtFlag(String extFlag) {
        this.extFlag = extFlag;
    }
}
