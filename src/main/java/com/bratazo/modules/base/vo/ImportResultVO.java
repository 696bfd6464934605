/*
 * Serializable type that declares nothing beyond serialVersionUID.
 */
package com.bratazo.modules.base.vo;

import java.io.Serializable;

/**
 * Excel导入结果VO
 */
public class ImportResultVO implements Serializable {

	private static final long serialVersionUID = 1L;
}
