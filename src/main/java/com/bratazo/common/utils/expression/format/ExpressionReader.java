package com.bratazo.common.utils.expression.format;

import java.io.StringReader;

/**
 * 表达式读取器
 */
public class ExpressionReader extends StringReader {

	public ExpressionReader(String expression) {
		super(expression);
	}
}
