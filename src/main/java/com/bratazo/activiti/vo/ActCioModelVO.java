/*
 * Extends the model entity with the owning module's ID and name, a show-type code, and menu IDs
 * held both as one comma-separated string and as a list. Nothing here converts one menu form into
 * the other.
 */
package com.bratazo.activiti.vo;

import com.bratazo.activiti.entity.ActCioModel;

import java.io.Serializable;
import java.util.List;

/**
 * 模型VO
 */
public class ActCioModelVO extends ActCioModel implements Serializable {

    private static final long serialVersionUID = 1L;
    //所属模块ID
    private String moduleId;
    //所属模块名称
    private String moduleName;
    //显示类型：3复制
    private String showType;
    //菜单ID，逗号分隔
    private String menuIds;
    //菜单ID列表
    private List<String> menuIdLs;

    public ActCioModelVO() {
        super();
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * Text code: compare it with the string "3"; a null showType matches nothing.
     */
    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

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
     * Stores the caller's list itself, so later edits to that list show through here.
     */
    public void setMenuIdLs(List<String> menuIdLs) {
        this.menuIdLs = menuIdLs;
    }
}
