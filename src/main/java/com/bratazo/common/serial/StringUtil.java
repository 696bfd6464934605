package com.bratazo.common.serial;

/**
 * 序列号字符串工具
 */
public class StringUtil {

	/**
	 * 字符重复count次，count不大于0时为空串
	 */
	public static String repeat(char ch, int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append(ch);
		}
		return sb.toString();
	}
}
