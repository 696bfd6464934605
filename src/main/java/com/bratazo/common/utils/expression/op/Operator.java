package com.bratazo.common.utils.expression.op;

/**
 * 表达式运算符
 */
public class Operator {

	private final String sign;

	public Operator(String sign) {
		this.sign = sign;
	}

	public String getSign() {
		return sign;
	}
}
