/*
 * Entity for one column of an import/export template: the template it belongs to, the field name
 * and header text, and how its values are resolved, either through a dictionary type or through a
 * related table and column. It holds data and accessors only; the resolving happens in other
 * classes.
 */
package com.bratazo.modules.base.entity;

import com.bratazo.common.dao.DataEntity;

/**
 * 导入导出模板列定义Entity
 */
public class ExcelColumn extends DataEntity<ExcelColumn> {

	private static final long serialVersionUID = 1L;
	/** 模板ID */
	private String excelTemplateId;
	/** 列名（字段名） */
	private String columnName;
	/** 列说明（表头） */
	private String columnRemark;
	/** 列类型：0字典，1表连接 */
	private String type;
	/** 关联表 */
	private String relTableName;
	/** 关联表中取值的字段 */
	private String relColumnName;
	/** 字典类型 */
	private String relDictName;

	/**
	 * No-arg constructor; ExcelColumnVO's constructor chains to it.
	 */
	public ExcelColumn() {
		super();
	}

	public String getExcelTemplateId() {
		return excelTemplateId;
	}

	public void setExcelTemplateId(String excelTemplateId) {
		this.excelTemplateId = excelTemplateId;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnRemark() {
		return columnRemark;
	}

	public void setColumnRemark(String columnRemark) {
		this.columnRemark = columnRemark;
	}

	public String getType() {
		return type;
	}

	/**
	 * Takes the type codes as strings such as "0" and "1"; other values are not rejected here.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public String getRelTableName() {
		return relTableName;
	}

	public void setRelTableName(String relTableName) {
		this.relTableName = relTableName;
	}

	public String getRelColumnName() {
		return relColumnName;
	}

	public void setRelColumnName(String relColumnName) {
		this.relColumnName = relColumnName;
	}

	public String getRelDictName() {
		return relDictName;
	}

	public void setRelDictName(String relDictName) {
		this.relDictName = relDictName;
	}
}
