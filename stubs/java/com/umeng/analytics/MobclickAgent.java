package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics (a reporting service that can't be had here): the statics the app calls, doing nothing.
 */
public final class MobclickAgent {
	public enum EScenarioType { E_UM_NORMAL }

	public static void setDebugMode(boolean debug) {
	}

	public static void openActivityDurationTrack(boolean track) {
	}

	public static void setScenarioType(Context context, EScenarioType type) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}
}
