/*
 * Carries the settings for one import: the starting row number (headNum, default 1), a template
 * id, and that template's column definitions, which start as an empty list. Plain getters and
 * setters hold these values without validation.
 */
package com.bratazo.common.utils.excel;

import com.bratazo.modules.base.entity.ExcelColumn;

import java.util.ArrayList;
import java.util.List;

public class ImportParam {

    /**
     * 起始行，默认为第一行
     */
    private int headNum=1;

    /**
     * 模板的id
     */
    private String templateId;

    /**
     * 模板列定义的集合
     */
    private List<ExcelColumn> excelColumnList = new ArrayList<ExcelColumn>();

    public int getHeadNum() {
        return headNum;
    }

    public void setHeadNum(int headNum) {
        this.headNum = headNum;
    }

    public List<ExcelColumn> getExcelColumnList() {
        return excelColumnList;
    }

    public void setExcelColumnList(List<ExcelColumn> excelColumnList) {
        this.excelColumnList = excelColumnList;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
