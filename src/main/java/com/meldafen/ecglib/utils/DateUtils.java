package com.meldafen.ecglib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 心电库的时间格式
 */
public class DateUtils {

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss（采集时间）
     */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 日期 yyyy-MM-dd
     */
    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
