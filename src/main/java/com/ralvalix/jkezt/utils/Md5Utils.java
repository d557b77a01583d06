package com.ralvalix.jkezt.utils;

/**
 * MD5 摘要
 */
public final class Md5Utils {
	/** 小写十六进制的 MD5，调用方再转大写 */
	public static String md5(String s) {
		// A null s throws IllegalStateException, because digest wraps every failure.
		return NumberUtils.digest(s, "MD5");
	}
}
