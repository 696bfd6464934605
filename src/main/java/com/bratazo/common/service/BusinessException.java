/*
 * Unchecked exception for user-facing messages, so callers need not declare it; the second
 * constructor keeps the cause.
 */
package com.bratazo.common.service;

/**
 * 业务异常：消息直接提示给用户
 */
public class BusinessException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BusinessException(String message) {
		super(message);
	}

	public BusinessException(String message, Throwable cause) {
		super(message, cause);
	}
}
