/*
 * Holds one model-to-module link by its two ids and is the row type for ActCioModelModuleRelDao.
 * Both getters carry Excel column titles, and both constructors only delegate to DataEntity.
 */
package com.bratazo.activiti.entity;

import com.bratazo.common.dao.DataEntity;
import com.bratazo.common.utils.excel.ExcelField;

/**
 * 系统模型-模块关系Entity
 */
public class ActCioModelModuleRel extends DataEntity<ActCioModelModuleRel> {

    private static final long serialVersionUID = 1L;
    /**
     * Both ids are plain Strings with no check, so a link holds null on either side until it is
     * set.
     */
    private String cioModelId;
    private String cioModuleId;

    public ActCioModelModuleRel() {
        super();
    }

    public ActCioModelModuleRel(String id) {
        super(id);
    }

    @ExcelField(title = "模型ID", align = 2, sort = 1)
    public String getCioModelId() {
        return cioModelId;
    }

    public void setCioModelId(String cioModelId) {
        this.cioModelId = cioModelId;
    }

    @ExcelField(title = "模块ID", align = 2, sort = 2)
    public String getCioModuleId() {
        return cioModuleId;
    }

    public void setCioModuleId(String cioModuleId) {
        this.cioModuleId = cioModuleId;
    }
}
