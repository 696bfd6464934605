package com.bratazo.common.serial;

/**
 * 序列号模板中一项的格式
 */
public class ItemFormat {
}
