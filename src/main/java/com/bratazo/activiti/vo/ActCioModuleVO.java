/*
 * Module view object that extends the ActCioModule entity with query and display fields. These are
 * a free-text keyword, a module key string used to link a module to process definitions, a key for
 * exact matching, and a menu name. Each is a plain field with a getter and setter, and none is
 * derived or validated in this class.
 */
package com.bratazo.activiti.vo;

import com.bratazo.activiti.entity.ActCioModule;

import java.io.Serializable;

/**
 * <DL>
 * <DT><b>类描述：</b></b>
 * <DD>模块VO</DD>
 * </DL>
 *
 */
public class ActCioModuleVO extends ActCioModule implements Serializable {

    private static final long serialVersionUID = 1L;
    //关键字查询
    private String keyword;
    //用于模块关联流程定义的模块key
    private String modelNames;
    //精确查询模块key
    private String eqModuleKey;
    //菜单名称
    private String menuName;

    /**
     * No-argument constructor for reflective binding; the query fields start null and filter
     * nothing until set.
     */
    public ActCioModuleVO() {
        super();
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getModelNames() {
        return modelNames;
    }

    public void setModelNames(String modelNames) {
        this.modelNames = modelNames;
    }

    public String getEqModuleKey() {
        return eqModuleKey;
    }

    public void setEqModuleKey(String eqModuleKey) {
        this.eqModuleKey = eqModuleKey;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
