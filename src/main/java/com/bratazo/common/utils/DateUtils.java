/*
 * Date helpers on top of commons-lang3 DateUtils: formatting with a default pattern, multi-pattern
 * parsing that returns null on failure, and day or month arithmetic through Calendar.
 */
package com.bratazo.common.utils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * 日期工具类, 继承org.apache.commons.lang3.time.DateUtils类
 */
public class DateUtils extends org.apache.commons.lang3.time.DateUtils {

	private static final String[] PARSE_PATTERNS = { "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
			"yyyy-MM", "yyyy/MM/dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM", "yyyy.MM.dd",
			"yyyy.MM.dd HH:mm:ss", "yyyy.MM.dd HH:mm", "yyyy.MM" };

	/**
	 * 日期格式化，默认格式 yyyy-MM-dd
	 */
	public static String formatDate(Date date, Object... pattern) {
		if (date == null) {
			return null;
		}
		// Only the first pattern argument is used, converted with toString; extra ones are
		// ignored.
		if (pattern != null && pattern.length > 0) {
			return DateFormatUtils.format(date, pattern[0].toString());
		}
		return DateFormatUtils.format(date, "yyyy-MM-dd");
	}

	/**
	 * 日期时间格式化 yyyy-MM-dd HH:mm:ss
	 */
	public static String formatDateTime(Date date) {
		return formatDate(date, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 当前日期时间 yyyy-MM-dd HH:mm:ss
	 */
	public static String getDateTime() {
		return formatDateTime(new Date());
	}

	/**
	 * 字符串转日期，支持多种格式；无法解析时为null
	 */
	public static Date parseDate(Object str) {
		if (str == null) {
			return null;
		}
		try {
			// Patterns are tried in array order; a non-String argument is turned into text first,
			// so a Date passed in yields its toString form, which fits none of the patterns and
			// returns null.
			return parseDate(str.toString(), PARSE_PATTERNS);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 日期加减天数
	 */
	public static Date Cal_Days(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, days);
		return calendar.getTime();
	}

	/**
	 * 日期加减月数
	 */
	public static Date Cal_Months(Date date, int months) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar.add clamps the day to the target month's length, so the 31st plus one month
		// lands on the 30th of a 30-day month.
		calendar.add(Calendar.MONTH, months);
		return calendar.getTime();
	}
}
