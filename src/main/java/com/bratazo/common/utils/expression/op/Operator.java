package com.bratazo.common.utils.expression.op;

/**
 * 表达式运算符
 */
public class Operator {
}
