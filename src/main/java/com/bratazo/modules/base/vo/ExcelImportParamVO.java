/*
 * Serializable class with no fields or methods of its own.
 */
package com.bratazo.modules.base.vo;

import java.io.Serializable;

/**
 * Excel导入参数VO
 */
public class ExcelImportParamVO implements Serializable {

	private static final long serialVersionUID = 1L;
}
