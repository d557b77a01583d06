package com.meldafen.ecglib.utils;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 写心电文件（.ecg，交给分析服务）：
 * "ZRQE"，然后版本号、模式、导联数、采样率（250）、每导联点数各一个32位整数，
 * 再按导联依次写采样点（16位），均为大端。
 */
public class EcgFileWriter {

    public static boolean write(short[][] data, String fileName, SaveOptions options, int versionCode) {
        File dir = new File(StoragePaths.storageDir);
        dir.mkdirs();
        int count = Math.min(options.sampleCount, data[0].length);
        try {
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(new File(dir, fileName))));
            try {
                out.writeBytes("ZRQE");
                out.writeInt(versionCode);
                out.writeInt(options.mode);
                out.writeInt(data.length);
                out.writeInt(250);
                out.writeInt(count);
                for (short[] lead : data) {
                    for (int i = 0; i < count; i++) {
                        out.writeShort(lead[i]);
                    }
                }
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            DebugLog.log("写心电文件失败：" + e.getMessage());
            return false;
        }
    }
}
