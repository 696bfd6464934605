/*
 * Checked exception for an expression that cannot be accepted, carrying only a message.
 */
package com.bratazo.common.utils.expression;

/**
 * 非法表达式异常
 */
public class IllegalExpressionException extends Exception {

	private static final long serialVersionUID = 1L;

	public IllegalExpressionException(String message) {
		super(message);
	}
}
