/*
 * Form definition that adds only the backing table name to the shared DataEntity fields, for use
 * by the generic CRUD layer.
 */
package com.bratazo.modules.form.vo;

import com.bratazo.common.dao.DataEntity;

/**
 * 自定义表单VO
 */
public class CioFormVO extends DataEntity<CioFormVO> {

	private static final long serialVersionUID = 1L;
	private String tableName;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
}
