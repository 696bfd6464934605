/*
 * Holds one module definition: key, name and form URL; the table, class and service names behind
 * it; a module type; rule strings for naming, numbering and titles; a menu id; and an int counter.
 * Only the key, name and URL getters carry Excel column titles, and the other members are plain
 * accessors. Both constructors only delegate to DataEntity.
 */
package com.bratazo.activiti.entity;

import com.bratazo.common.dao.DataEntity;
import com.bratazo.common.utils.excel.ExcelField;

/**
 * 系统模块Entity
 */
public class ActCioModule extends DataEntity<ActCioModule> {

    private static final long serialVersionUID = 1L;
    private String moduleKey;
    private String moduleName;
    private String moduleUrl;
    private String tableName;
    private String className;
    private String serviceName;
    private String moduleType;
    /**
     * The three rule fields are stored as raw strings, and nothing in this class parses or checks
     * them.
     */
    private String formNameRules;
    private String formNoRules;
    private String titleRules;
    /**
     * Is a primitive int, so it reads 0 on a new object rather than null.
     * ActCioModuleDao.findListByVOForUpdate reads module rows under a lock, which lets a caller
     * advance this value before another transaction can read the old one. setCounter stores any
     * int as given, with no bound.
     */
    private int counter;
    private String menuId;

    public ActCioModule() {
        super();
    }

    public ActCioModule(String id) {
        super(id);
    }

    @ExcelField(title = "模块KEY", align = 2, sort = 1)
    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    @ExcelField(title = "模块名称", align = 2, sort = 2)
    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @ExcelField(title = "模块单据地址", align = 2, sort = 3)
    public String getModuleUrl() {
        return moduleUrl;
    }

    public void setModuleUrl(String moduleUrl) {
        this.moduleUrl = moduleUrl;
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

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getFormNameRules() {
        return formNameRules;
    }

    public void setFormNameRules(String formNameRules) {
        this.formNameRules = formNameRules;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getFormNoRules() {
        return formNoRules;
    }

    public void setFormNoRules(String formNoRules) {
        this.formNoRules = formNoRules;
    }

    public String getTitleRules() {
        return titleRules;
    }

    public void setTitleRules(String titleRules) {
        this.titleRules = titleRules;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }
}
