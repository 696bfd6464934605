package com.bratazo.common.serial;

/**
 * 编号规则的条目接口类
 * 
 *
 */
public abstract interface SerialItem {

	/**
	 * 返回编号规则的条目字符串
	 * 
	 * @return 字符串
	 */
	public abstract String getString();

}
