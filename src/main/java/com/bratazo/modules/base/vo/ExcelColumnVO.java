/*
 * Adds nothing to ExcelColumn; ExcelColumnDao and ExcelColumnService use it as their VO type
 * parameter.
 */
package com.bratazo.modules.base.vo;

import com.bratazo.modules.base.entity.ExcelColumn;

/**
 * 模板列定义VO
 */
public class ExcelColumnVO extends ExcelColumn {

	private static final long serialVersionUID = 1L;

	public ExcelColumnVO() {
		super();
	}
}
