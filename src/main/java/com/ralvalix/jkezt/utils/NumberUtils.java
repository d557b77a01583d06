/*
 * Static helpers that parse numbers with a zero fallback instead of exceptions, round and format
 * decimals, test and reshape strings, turn hex text into bytes, and produce hex digests.
 */
package com.ralvalix.jkezt.utils;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 数字和字符串的转换、格式化
 */
public final class NumberUtils {

	/** 解析失败时返回 0 */
	public static float parseFloat(String s) {
		// A null input also lands here, since trim throws and the catch returns 0.
		try {
			return Float.parseFloat(s.trim());
		} catch (Exception e) {
			return 0f;
		}
	}

	public static double parseDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0d;
		}
	}

	public static int parseInt(String s) {
		return parseInt(s, 10);
	}

	public static int parseInt(String s, int radix) {
		try {
			// Falls back to the float parse truncated toward zero, so "3.7" gives 3 and "abc"
			// gives 0; the radix plays no part in that fallback.
			return Integer.parseInt(s.trim(), radix);
		} catch (Exception e) {
			return (int) parseFloat(s);
		}
	}

	/** 两个字节（高位在前）组成的无符号整数 */
	public static int bytesToInt(byte high, byte low) {
		// Masking stops sign extension: high 0x01 and low (byte) 0xFF give 256 + 255 = 511 rather
		// than a negative value.
		return ((high & 0xff) << 8) | (low & 0xff);
	}

	/** 四舍五入保留两位小数 */
	public static float round(float f) {
		// Going through Float.toString rounds the printed decimal, so 2.675f becomes 2.68 instead
		// of being cut by its binary value.
		return new BigDecimal(Float.toString(f)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	public static float round(String s) {
		return round(parseFloat(s));
	}

	public static String formatOneDecimal(double v) {
		// Locale.ENGLISH keeps the decimal separator a dot whatever the device locale.
		return String.format(Locale.ENGLISH, "%.1f", v);
	}

	public static String formatTwoDecimals(double v) {
		return String.format(Locale.ENGLISH, "%.2f", v);
	}

	/** 无数据（空或 0）时返回 0，否则返回 1 */
	public static int checkValid(String s) {
		return parseFloat(s) == 0f ? 0 : 1;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNumeric(String s) {
		return s != null && s.matches("[0-9]+");
	}

	/** 以 0（区号）或 1（手机号）开头 */
	public static boolean isValidPrefix(String s) {
		return s != null && (s.startsWith("0") || s.startsWith("1"));
	}

	/** 去掉所有空白字符 */
	public static String trimSpace(String s) {
		return s == null ? null : s.replaceAll("\\s", "");
	}

	public static String replace(String s, String target, String replacement) {
		return s == null ? null : s.replace(target, replacement);
	}

	public static String[] split(String s, String separator) {
		// Pattern.quote makes the separator literal, so "." or "|" split as themselves.
		return s.split(Pattern.quote(separator));
	}

	public static byte[] hexToBytes(String hex) {
		hex = trimSpace(hex);
		// Whitespace is removed first, then two characters make one byte; "0A 1B" gives 10 and 27,
		// and an odd last character is dropped.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	public static String hexToAscii(String hex) {
		return new String(hexToBytes(hex));
	}

	/** 服务器返回的文件路径统一为 "/" 分隔 */
	public static String toNetPath(String path) {
		return path == null ? null : path.replace('\\', '/');
	}

	/** 时间中的数字部分，用于文件名 */
	public static String formatFileTime(String time) {
		return time == null ? "" : time.replaceAll("[^0-9]", "");
	}

	public static String encodeParam(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** 摘要的小写十六进制串 */
	public static String digest(String s, String algorithm) {
		try {
			byte[] bytes = MessageDigest.getInstance(algorithm).digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Two lowercase hex characters per byte, so an MD5 digest yields 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
