package com.bratazo.common.utils.expression.format;

/**
 * 表达式中读出的一个元素：文本与其在表达式中的位置
 */
public class Element {

	private final String text;
	private final int index;

	public Element(String text, int index) {
		this.text = text;
		this.index = index;
	}

	public String getText() {
		return text;
	}

	public int getIndex() {
		return index;
	}
}
