/*
 * Runtime-retained annotation for methods, fields or types that carries an export column's title,
 * alignment code and sort order; align and sort default to 0.
 */
package com.bratazo.common.utils.excel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Excel注解定义：导出列的标题、对齐方式（0自动 1靠左 2居中 3靠右）与排序
 */
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelField {

	String title();

	int align() default 0;

	int sort() default 0;
}
