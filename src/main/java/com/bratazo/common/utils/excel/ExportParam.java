/*
 * Holds the settings for one export request: the file title and name, the columns and headers,
 * paging, and whether to use a stored template with its code and type. Several getters apply rules
 * rather than return the raw field. When isAll equals ExcelConstant.EXPORT_ALL, the page size and
 * index read as 10000 and 1. A non-empty comma-separated string takes precedence over the matching
 * list.
 */
package com.bratazo.common.utils.excel;

import com.bratazo.common.constant.ExcelConstant;
import com.bratazo.common.utils.PubUtil;

import java.util.ArrayList;
import java.util.List;

public class ExportParam {
    /**
     * 文件标题
     */
    private String fileTitle="标题";

    /**
     * 文件名称
     */
    private String fileName="export.xlsx";

    /**
     * 列头名称
     * 逗号分隔的列头名称字符串
     */
    private String headNameStr;

    /**
     * 字段名称字符串
     * 逗号分隔的字段名称字符串
     */
    private String columnNameStr;

    /**
     * 分页参数,每页条数
     */
    private int pageSize;

    /**
     * 页号
     */
    private int pageIndex;

    /**
     * 是否获取全部数据
     * 1-是
     */
    private String isAll;

    /**
     * 是否使用导出模板
     * 1-是
     */
    private String isTemplate;

    /**
     * 导出模板编号
     */
    private String templateCode;

    /**
     * 模板类型
     */
    private String type;

    /**
     * 字段名称集合
     */
    public List<String> columnNameList = new ArrayList<String>();

    /**
     * 列头名称集合
     */
    public List<String> headerNameList = new ArrayList<String>();

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public String getFileName() {
        // A null or empty name set through the setter falls back to "export.xlsx", while
        // getFileTitle returns whatever was set, null included.
        if(PubUtil.isEmpty(fileName)){
            return "export.xlsx";
        }
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getHeadNameStr() {
        return headNameStr;
    }

    public void setHeadNameStr(String headNameStr) {
        this.headNameStr = headNameStr;
    }

    public String getColumnNameStr() {
        return columnNameStr;
    }

    public void setColumnNameStr(String columnNameStr) {
        this.columnNameStr = columnNameStr;
    }

    public int getPageSize() {
        if(ExcelConstant.EXPORT_ALL.equals(this.isAll)){
            // "All" still means one page: up to 10000 rows starting at page 1. The stored pageSize
            // and pageIndex are kept but not returned while isAll matches.
            return 10000;
        }else{
            return pageSize;
        }
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        if(ExcelConstant.EXPORT_ALL.equals(this.isAll)){
            return 1;
        }else{
            return pageIndex;
        }
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setColumnNameList(List<String> columnNameList) {
        this.columnNameList = columnNameList;
    }

    public void setHeaderNameList(List<String> headerNameList) {
        this.headerNameList = headerNameList;
    }

    public String getIsAll() {
        return isAll;
    }

    public void setIsAll(String isAll) {
        this.isAll = isAll;
    }


    public String getIsTemplate() {
        return isTemplate;
    }

    public void setIsTemplate(String isTemplate) {
        this.isTemplate = isTemplate;
    }

    /**
     * 获取列头名称集合
     * 优先来自字符串
     */
    public List<String> getHeaderNameList() {
        // Each call builds a fresh list from headNameStr, so changes to the returned list are not
        // kept, and any list passed to setHeaderNameList is ignored while the string is non-empty.
        if(PubUtil.isNotEmpty(headNameStr)){
            return columnList(headNameStr);
        }
        return headerNameList;
    }

    /**
     * 获取字段名称集合
     * 优先来自字符串
     */
    public List<String> getColumnNameList() {
        // The same precedence applies as for headers: columnNameStr, when non-empty, hides the
        // list set through setColumnNameList.
        if(PubUtil.isNotEmpty(columnNameStr)){
            return columnList(columnNameStr);
        }
        return columnNameList;
    }

    /**
     * Splits on commas and drops empty entries without trimming, so "a,,b," gives [a, b] and "a,
     * b" gives "a" and " b".
     */
    private List<String> columnList(String str){
        List<String> columnList = new ArrayList<String>();
        String[] columns = str.split(",");
        for(String column:columns){
            if(!PubUtil.isEmpty(column)){
                columnList.add(column);
            }
        }
        return columnList;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
