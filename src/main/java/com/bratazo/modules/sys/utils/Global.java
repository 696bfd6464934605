/*
 * Loads bratazo.properties from the classpath once, when the class initializes; getConfig then
 * prefers a JVM system property of the same key.
 */
package com.bratazo.modules.sys.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 全局配置：读取 classpath 下 bratazo.properties，系统属性优先
 */
public class Global {

	private static final Properties PROPERTIES = new Properties();

	static {
		try (InputStream in = Global.class.getResourceAsStream("/bratazo.properties")) {
			// A missing file leaves the properties empty, so keys fall back to system properties
			// or null; a read error fails class initialization.
			if (in != null) {
				PROPERTIES.load(in);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 配置值，无此配置时为null
	 */
	public static String getConfig(String key) {
		return System.getProperty(key, PROPERTIES.getProperty(key));
	}
}
