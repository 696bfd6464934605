/*
 * Extends ActCioRel with display fields for listing workflow links: module key and name, run and
 * cancel flags, current approvers and menu IDs. All added fields are plain properties with no
 * logic, so any link between them is kept by whoever fills them.
 */
package com.bratazo.activiti.vo;

import com.bratazo.activiti.entity.ActCioRel;

import java.io.Serializable;
import java.util.List;

/**
 * 流程信息关联VO
 */
public class ActCioRelVO extends ActCioRel implements Serializable {

    private static final long serialVersionUID = 1L;
    //模块KEY
    private String moduleKey;
    //模块名称
    private String moduleName;
    //运行标志
    private String runFlag;
    //是否可撤销：0可撤销 1不可撤销
    private String cancelFlag;
    //当前审批人名称
    private String currentAuditUsers;
    //当前审批人ID
    private String currentAuditUsersIds;
    //菜单ID，逗号分隔
    private String menuIds;
    //菜单ID列表
    private List<String> menuIdLs;

    /**
     * Calls the ActCioRel no-argument constructor; every field added here starts null.
     */
    public ActCioRelVO() {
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

    public String getRunFlag() {
        return runFlag;
    }

    public void setRunFlag(String runFlag) {
        this.runFlag = runFlag;
    }

    public String getCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(String cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    /**
     * currentAuditUsers and currentAuditUsersIds are two independent strings; setting one leaves
     * the other as it was, so callers must keep them aligned.
     */
    public String getCurrentAuditUsers() {
        return currentAuditUsers;
    }

    public void setCurrentAuditUsers(String currentAuditUsers) {
        this.currentAuditUsers = currentAuditUsers;
    }

    public String getCurrentAuditUsersIds() {
        return currentAuditUsersIds;
    }

    public void setCurrentAuditUsersIds(String currentAuditUsersIds) {
        this.currentAuditUsersIds = currentAuditUsersIds;
    }

    /**
     * menuIds and menuIdLs describe the same menus in two forms, yet neither setter updates the
     * other, so whoever fills one must fill both if both are read.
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
}
