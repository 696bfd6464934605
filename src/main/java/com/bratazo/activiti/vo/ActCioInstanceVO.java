/*
 * Summarizes one process instance for lists. It holds the instance and definition IDs, the
 * document's number and name, the module name, start and end times, the approval status, a
 * finished flag, a run flag, and menu IDs in two forms. Nothing in this class turns one menu form
 * into the other, so a caller must read whichever one was set.
 */
package com.bratazo.activiti.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 流程实例VO
 */
public class ActCioInstanceVO implements Serializable {

    private static final long serialVersionUID = 1L;
    //流程实例ID
    private String processInstanceId;
    //流程定义ID
    private String processDefinitionId;
    //单据编号
    private String formNo;
    //单据名称
    private String formName;
    //模块名称
    private String moduleName;
    //开始时间
    private Date startTime;
    //结束时间
    private Date endTime;
    //审批状态
    private String checkStatus;
    //是否已结束：1已结束
    private String isFinish;
    //运行标志
    private String runFlag;
    //菜单ID，逗号分隔
    private String menuIds;
    //菜单ID列表
    private List<String> menuIdLs;

    public ActCioInstanceVO() {
        super();
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getProcessDefinitionId() {
        return processDefinitionId;
    }

    public void setProcessDefinitionId(String processDefinitionId) {
        this.processDefinitionId = processDefinitionId;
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

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    /**
     * Only "1" is named as finished; the flag is text, so a null or any other value fails
     * "1".equals(getIsFinish()).
     */
    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getRunFlag() {
        return runFlag;
    }

    public void setRunFlag(String runFlag) {
        this.runFlag = runFlag;
    }

    /**
     * Example: menuIds "m1,m2" matches a menuIdLs of "m1" and "m2", but each form must be set
     * through its own setter.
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

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through here.
     */
    public void setMenuIdLs(List<String> menuIdLs) {
        this.menuIdLs = menuIdLs;
    }
}
