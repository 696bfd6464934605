/*
 * String helpers for serial numbers; repeat builds padding such as repeat('0', 3) giving 000.
 */
package com.bratazo.common.serial;

/**
 * 序列号字符串工具
 */
public class StringUtil {

	/**
	 * 字符重复count次，count不大于0时为null（NumberItem此时不补零，原样输出流水号）
	 */
	public static String repeat(char ch, int count) {
		if (count <= 0) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append(ch);
		}
		return sb.toString();
	}
}
