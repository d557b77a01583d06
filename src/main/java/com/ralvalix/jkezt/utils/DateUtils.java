/*
 * Date helpers that format the current time or a Date with fixed patterns, and parse strings by
 * trying several known layouts in turn. Each call builds its own SimpleDateFormat with
 * Locale.CHINA, so no formatter instance is shared between threads.
 */
package com.ralvalix.jkezt.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间：库中保存 "yyyy-MM-dd HH:mm:ss"，列表显示日期 "yyyy-MM-dd" 和时间 "HH:mm"
 */
public final class DateUtils {
	static final String DB = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Order matters: parse reads only a prefix, so a shorter pattern placed earlier would accept a
	 * full timestamp and drop its time.
	 */
	static final String[] PATTERNS = { DB, "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd" };

	private static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** 当前时间 "yyyy-MM-dd HH:mm:ss" */
	public static String now() {
		return format(DB, new Date());
	}

	/** 当前时间的数字串 "yyyyMMddHHmmss" */
	public static String getTimeStamp() {
		return format("yyyyMMddHHmmss", new Date());
	}

	public static int[] getCurrentHourMinute() {
		Calendar c = Calendar.getInstance();
		return new int[] { c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE) };
	}

	/** 按库中、显示用的几种格式解析，都不符时返回 null */
	public static Date parseDate(String s) {
		if (s == null)
			return null;
		for (String pattern : PATTERNS) {
			try {
				// The first pattern that parses wins; a slash date with no time fails the first
				// four patterns and matches the last.
				return new SimpleDateFormat(pattern, Locale.CHINA).parse(s.trim());
			} catch (ParseException e) {
				// 试下一种格式
			}
		}
		return null;
	}

	public static String formatDate(Date date) {
		return format("yyyy-MM-dd", date);
	}

	public static String formatTime(Date date) {
		return format("HH:mm", date);
	}

	/** 当前时刻 "HH:mm" */
	public static String formatTime() {
		return formatTime(new Date());
	}

	public static String formatDateTime(Date date) {
		return format("yyyy-MM-dd HH:mm", date);
	}

	/** 入库前统一为 "yyyy-MM-dd HH:mm:ss"，解析不了的原样保存 */
	public static String toDbTime(String s) {
		Date date = parseDate(s);
		return date == null ? s : format(DB, date);
	}
}
