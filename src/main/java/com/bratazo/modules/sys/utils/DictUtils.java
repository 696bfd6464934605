/*
 * Static label lookup for callers outside Spring wiring: the DictService bean is taken from
 * SpringContextHolder on each call.
 */
package com.bratazo.modules.sys.utils;

import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.utils.SpringContextHolder;
import com.bratazo.modules.sys.service.DictService;

/**
 * 字典工具类
 */
public class DictUtils {

	/**
	 * 字典类型中值对应的标签，无此值时为默认标签
	 */
	public static String getDictLabel(String value, String type, String defaultLabel) {
		// An empty type or value skips the query and returns defaultLabel, as does a lookup that
		// finds no label.
		if (PubUtil.isNotEmpty(type) && PubUtil.isNotEmpty(value)) {
			String label = SpringContextHolder.getBean(DictService.class).getLabel(type, value);
			if (label != null) {
				return label;
			}
		}
		return defaultLabel;
	}
}
