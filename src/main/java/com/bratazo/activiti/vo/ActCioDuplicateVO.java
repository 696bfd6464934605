/*
 * Extends the dispatch-table entity with display-only values: creator and editor names, a
 * show-type code and an audit flag. It adds no logic and leaves the inherited fields as they are.
 */
package com.bratazo.activiti.vo;

import com.bratazo.activiti.entity.ActCioDuplicate;

import java.io.Serializable;

/**
 * 流程任务分发表VO
 */
public class ActCioDuplicateVO extends ActCioDuplicate implements Serializable {

    private static final long serialVersionUID = 1L;
    //建立人名称
    private String createByName;
    //修改人名称
    private String updateByName;
    //显示类型：3以现有单据为模板新建
    private String showType;
    //审核标志
    private String auditFlag;

    public ActCioDuplicateVO() {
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

    /**
     * Only the value 3 is named for this code; it is text, so compare it with the string "3".
     */
    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getAuditFlag() {
        return auditFlag;
    }

    public void setAuditFlag(String auditFlag) {
        this.auditFlag = auditFlag;
    }
}
