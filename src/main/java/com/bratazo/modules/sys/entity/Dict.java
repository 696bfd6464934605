/*
 * Dictionary entry entity: type groups entries, and within a type a value maps to a display label.
 * DictUtils returns a caller's default when no label is found.
 */
package com.bratazo.modules.sys.entity;

import com.bratazo.common.dao.DataEntity;

/**
 * 字典Entity
 */
public class Dict extends DataEntity<Dict> {

	private static final long serialVersionUID = 1L;
	/** 数据值 */
	private String value;
	/** 标签名 */
	private String label;
	/** 类型 */
	private String type;

	public Dict() {
		super();
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
