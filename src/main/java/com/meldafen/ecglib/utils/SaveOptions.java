package com.meldafen.ecglib.utils;

/**
 * 心电文件的保存参数：模式（1 单导联，4 八导联）、时长（秒）和每导联的采样点数。
 * 默认是八导联的一段记录：10秒，2500点。
 */
public class SaveOptions {
    public int mode;
    public int seconds = 10;
    public int sampleCount = 2500;
}
