package com.bratazo.common.serial;

/**
 * 序列号模板中一项的格式：项的类型、长度与取值
 */
public class ItemFormat {

	private String type;
	private int length;
	private String value;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
