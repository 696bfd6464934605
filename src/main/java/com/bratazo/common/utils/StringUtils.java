/*
 * Adds name-case helpers on top of Commons Lang StringUtils that convert between underscore names
 * and camel case, using '_' as the separator.
 */
package com.bratazo.common.utils;

/**
 * 字符串工具类, 继承org.apache.commons.lang3.StringUtils类
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {

	private static final char SEPARATOR = '_';

	/**
	 * 首字母小写
	 */
	public static String lowerFirst(String str) {
		// Blank input, such as null or "  ", is returned unchanged.
		if (isBlank(str)) {
			return str;
		}
		return str.substring(0, 1).toLowerCase() + str.substring(1);
	}

	/**
	 * 驼峰命名法：hello_world → helloWorld
	 */
	public static String toCamelCase(String s) {
		if (s == null) {
			return null;
		}
		// Lowercasing first makes HELLO_WORLD and hello_world both give helloWorld; separators are
		// dropped, so a trailing '_' vanishes and a leading one uppercases the first letter.
		s = s.toLowerCase();
		StringBuilder sb = new StringBuilder(s.length());
		boolean upperCase = false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == SEPARATOR) {
				upperCase = true;
			} else if (upperCase) {
				sb.append(Character.toUpperCase(c));
				upperCase = false;
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 下划线命名法：helloWorld → hello_world，HelloWorld → hello_world
	 */
	public static String toUnderScoreCase(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (Character.isUpperCase(c)) {
				// A leading capital gets no separator, so HelloWorld gives hello_world; every
				// capital in a run gets one, so ABc gives a_bc.
				if (i > 0) {
					sb.append(SEPARATOR);
				}
				sb.append(Character.toLowerCase(c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
