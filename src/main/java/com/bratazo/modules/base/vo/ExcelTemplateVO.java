/*
 * Template entity with a code and a type, built on DataEntity; ExcelTemplateDao and
 * ExcelTemplateService use it as both the entity and the VO type.
 */
package com.bratazo.modules.base.vo;

import com.bratazo.common.dao.DataEntity;

/**
 * 导入导出模板VO
 */
public class ExcelTemplateVO extends DataEntity<ExcelTemplateVO> {

	private static final long serialVersionUID = 1L;
	/** 模板编号 */
	private String templateCode;
	/** 模板类型 */
	private String type;

	public ExcelTemplateVO() {
		super();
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
