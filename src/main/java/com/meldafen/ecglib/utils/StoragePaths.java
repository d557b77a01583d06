package com.meldafen.ecglib.utils;

import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 心电文件（.ecg）和报告图片（.png）的存放目录与文件编号
 */
public class StoragePaths {

    public static String storageDir = Environment.getExternalStorageDirectory().getPath() + "/zrq/ecg/";

    /**
     * 新记录的文件编号：采集时刻，精确到毫秒
     */
    public static String newFileCode() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }
}
