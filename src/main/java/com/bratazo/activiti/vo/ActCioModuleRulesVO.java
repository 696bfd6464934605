/*
 * Module audit rule view object that extends the ActCioModuleRules entity with four display names
 * and a module key. The names cover the creator, updater, reviewer and condition parameter. Every
 * added member is a plain field with a getter and setter, and nothing is derived or checked here.
 */
package com.bratazo.activiti.vo;

import com.bratazo.activiti.entity.ActCioModuleRules;

import java.io.Serializable;

/**
 * <DL>
 * <DT><b>类描述：</b></b>
 * <DD>模块审核规则VO</DD>
 * </DL>
 *
 */
public class ActCioModuleRulesVO extends ActCioModuleRules implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 建立人名称
     */
    private String createByName;
    /**
     * 修改人名称
     */
    private String updateByName;
    /**
     * 审核人名称
     */
    private String checkUserName;
    /**
     * 条件参数名称
     */
    private String paramTypeName;
    /**
     * Module key, kept as a plain string with no format check; it is null until set.
     */
    private String moduleKey;

    /**
     * Public no-argument constructor, so binders that build the bean by reflection can create it;
     * all added fields start null.
     */
    public ActCioModuleRulesVO() {
        super();
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public String getUpdateByName() {
        return updateByName;
    }

    public void setUpdateByName(String updateByName) {
        this.updateByName = updateByName;
    }

    public String getCheckUserName() {
        return checkUserName;
    }

    public void setCheckUserName(String checkUserName) {
        this.checkUserName = checkUserName;
    }

    public String getParamTypeName() {
        return paramTypeName;
    }

    public void setParamTypeName(String paramTypeName) {
        this.paramTypeName = paramTypeName;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }
}
