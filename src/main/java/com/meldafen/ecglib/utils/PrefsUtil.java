package com.meldafen.ecglib.utils;

import android.content.Context;

/**
 * 读取心电库的偏好设置（zrq_share.pref）
 */
public class PrefsUtil {

    public static String getString(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static boolean getBoolean(Context context, String file, String key, boolean def) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, def);
    }
}
