/*
 * Reports whether this call comes less than 1000 ms after the previous call anywhere in the app.
 * Calls at 0, 600 and 1700 ms return false, true and false.
 */
package com.ralvalix.jkezt.utils;

public final class DoubleClickGuard {
	private static long lastClickTime;

	public static boolean isFastClick() {
		long l = System.currentTimeMillis();
		boolean flag = l - lastClickTime < 1000L;
		// Every call resets the time, including calls reported as fast.
		lastClickTime = l;
		return flag;
	}
}
