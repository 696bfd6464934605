/*
 * Serializable description of one table column: name, comment and type string, as returned by
 * TableDao.getColumnLsByTableName.
 */
package com.bratazo.modules.base.vo;

import java.io.Serializable;

/**
 * 数据表字段VO：字段名、说明与类型（string、int、double、decimal）
 */
public class ColumnVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String columnName;
	private String columnComment;
	/**
	 * The type is kept as a plain string, such as "int"; nothing here limits it to a fixed set of
	 * values.
	 */
	private String columnType;

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnComment() {
		return columnComment;
	}

	public void setColumnComment(String columnComment) {
		this.columnComment = columnComment;
	}

	public String getColumnType() {
		return columnType;
	}

	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}
}
