package com.bratazo.common.utils.expression.format;

/**
 * 表达式读取器
 */
public class ExpressionReader {
}
