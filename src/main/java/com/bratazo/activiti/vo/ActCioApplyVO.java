/*
 * Carries one application document from the older system for display. It holds the document's ID,
 * number, name and creation date, and the module it belongs to, with that module's name, type,
 * document address and business table name. It only holds values; nothing here computes or checks
 * them.
 */
package com.bratazo.activiti.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * 老系统申请单VO
 */
public class ActCioApplyVO implements Serializable {

    /**
     * A fixed serialVersionUID lets objects serialized earlier still load after fields are added;
     * the added fields then come back null.
     */
    private static final long serialVersionUID = 1L;
    //业务单据ID
    private String businessId;
    //模块名称
    private String moduleName;
    //模块类型
    private String moduleType;
    //模块单据地址
    private String moduleUrl;
    //业务表名
    private String tableName;
    //单据编号
    private String formNo;
    //单据名称
    private String formName;
    //申请日期
    private Date createDate;

    public ActCioApplyVO() {
        super();
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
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

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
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

    /**
     * Held by reference: the getter and setter share the same Date object, so later edits by a
     * caller show through here.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
