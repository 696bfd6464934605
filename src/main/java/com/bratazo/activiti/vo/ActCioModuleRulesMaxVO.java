/*
 * Groups the rule rows for one module and one form type so they can be handled as one batch; each
 * row is an ActCioModuleRulesVO.
 */
package com.bratazo.activiti.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 模块规则批量保存VO
 */
public class ActCioModuleRulesMaxVO implements Serializable {

    private static final long serialVersionUID = 1L;
    //模块ID
    private String moduleId;
    //表单类型：1编号 2标题
    private String type;
    //规则列表
    private List<ActCioModuleRulesVO> actCioModuleRulesVOs;

    public ActCioModuleRulesMaxVO() {
        super();
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ActCioModuleRulesVO> getActCioModuleRulesVOs() {
        return actCioModuleRulesVOs;
    }

    /**
     * Keeps the caller's list itself, not a copy; null and an empty list are both kept as given.
     */
    public void setActCioModuleRulesVOs(List<ActCioModuleRulesVO> actCioModuleRulesVOs) {
        this.actCioModuleRulesVOs = actCioModuleRulesVOs;
    }
}
