/*
 * Checked exception for a badly formatted expression, carrying only a message.
 */
package com.bratazo.common.utils.expression.format;

/**
 * 表达式格式异常
 */
public class FormatException extends Exception {

	private static final long serialVersionUID = 1L;

	public FormatException(String message) {
		super(message);
	}
}
