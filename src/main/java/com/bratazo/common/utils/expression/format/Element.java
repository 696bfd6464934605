package com.bratazo.common.utils.expression.format;

/**
 * 表达式中读出的一个元素
 */
public class Element {
}
