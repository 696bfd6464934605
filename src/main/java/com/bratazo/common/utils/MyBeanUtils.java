/*
 * Copies matching bean properties by name from one object to another, skipping nulls so the target
 * keeps its existing values.
 */
package com.bratazo.common.utils;

import java.beans.PropertyDescriptor;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * Bean工具类
 */
public class MyBeanUtils {

	/**
	 * 把源对象中不为null的属性复制到目标对象的同名属性
	 */
	public static void copyBeanNotNull2Bean(Object source, Object target) {
		BeanWrapper src = new BeanWrapperImpl(source);
		BeanWrapper dest = new BeanWrapperImpl(target);
		for (PropertyDescriptor pd : src.getPropertyDescriptors()) {
			String name = pd.getName();
			// Skips properties the target cannot write, such as the read-only class property every
			// bean exposes.
			if (!src.isReadableProperty(name) || !dest.isWritableProperty(name)) {
				continue;
			}
			Object value = src.getPropertyValue(name);
			if (value != null) {
				dest.setPropertyValue(name, value);
			}
		}
	}
}
