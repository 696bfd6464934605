/*
 * Emptiness checks over strings, collections, maps and object arrays.
 */
package com.bratazo.common.utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 公共判断工具
 */
public class PubUtil {

	/**
	 * 为空：null、空白字符串、空集合、空Map、空数组
	 */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		// Whitespace-only text counts as empty, so "  " returns true.
		if (obj instanceof CharSequence) {
			return obj.toString().trim().isEmpty();
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		if (obj instanceof Map) {
			return ((Map<?, ?>) obj).isEmpty();
		}
		// Primitive arrays such as int[] are not Object[], so even an empty one falls through and
		// returns false, as do numbers like 0.
		if (obj instanceof Object[]) {
			return ((Object[]) obj).length == 0;
		}
		return false;
	}

	public static boolean isNotEmpty(Object obj) {
		return !isEmpty(obj);
	}

	/**
	 * 列表不为null且至少有一个元素
	 */
	public static boolean isNotEmptyList(List<?> list) {
		return list != null && !list.isEmpty();
	}
}
