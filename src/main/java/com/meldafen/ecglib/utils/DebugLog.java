package com.meldafen.ecglib.utils;

import android.util.Log;

/**
 * 心电库的调试日志
 */
public class DebugLog {

    public static void log(String msg) {
        Log.d("ecglib", msg);
    }
}
