package com.meldafen.ecglib.utils;

/**
 * 采样缓存的拷贝
 */
public class BufferUtils {

    /**
     * 拷贝 n 个采样点，源和目标可以是同一数组且相互重叠
     */
    public static void copyRange(short[] src, int srcPos, short[] dst, int dstPos, int n) {
        System.arraycopy(src, srcPos, dst, dstPos, n);
    }
}
