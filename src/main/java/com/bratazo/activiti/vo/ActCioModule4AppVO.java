/*
 * Carries a module's ID, key, name and type for the mobile client, together with a keyword string;
 * all are plain strings passed through accessors without checks.
 */
package com.bratazo.activiti.vo;

import java.io.Serializable;

/**
 * 手机端模块VO
 */
public class ActCioModule4AppVO implements Serializable {

    private static final long serialVersionUID = 1L;
    //模块ID
    private String id;
    //模块KEY
    private String moduleKey;
    //模块名称
    private String moduleName;
    //模块类型
    private String moduleType;
    //关键字查询
    private String keyword;

    public ActCioModule4AppVO() {
        super();
    }

    /**
     * The ID is held here directly, as this class does not extend DataEntity.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
     * Returned exactly as set; nothing here trims it, changes its case or matches it against the
     * other fields.
     */
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
