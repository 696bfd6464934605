/*
 * Plain option holder for a select2 dropdown: id, display text and a separate value, all strings,
 * with no logic.
 */
package com.bratazo.common.web;

/**
 * select2下拉选项
 */
public class Select2Object {

	private String id;
	private String text;
	private String value;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
