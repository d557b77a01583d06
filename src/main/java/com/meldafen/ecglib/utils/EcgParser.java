package com.meldafen.ecglib.utils;

/**
 * 心电盒子的数据解析。BluetoothLeService 把盒子的每个通知（一帧）交给 parse，
 * EcgFragment 定时取出采样点（250Hz）、心率、电量和状态位。
 * 帧：[类型][序号 0-255][数据]，序号不连续即丢帧；采样点为16位有符号大端。
 * 0x14 单导联：9个采样点；
 * 0x44 八导联：I, II, III, aVR, aVL, aVF, V1, V5 各1个采样点；
 * 0x54 状态：电量(%)、状态位（(x>>1)&7 为 0 单导联、1 八导联、2 单导联5型）、盒子日期（秒，32位）。
 */
public class EcgParser {

    static final int RATE = 250;
    static final int CAPACITY = RATE * 10;//每导联最多缓存10秒
    static final int LEADS = 8;

    private static final short[][] samples = new short[LEADS][CAPACITY];
    private static int count;
    private static boolean overflow;
    private static int lostCount;
    private static int lastSeq = -1;
    private static int volt;
    private static int bitStatus;
    private static int leads = 1;
    // 心率用的最近5秒（单导联或II导联）
    private static final short[] history = new short[RATE * 5];
    private static int historyPos;
    private static int historyCount;

    public static synchronized void initParser(int type) {
        leads = type == 3 ? LEADS : 1;
        count = 0;
        overflow = false;
        lostCount = 0;
        lastSeq = -1;
        historyCount = 0;
    }

    public static synchronized void parse(byte[] frame) {
        if (frame == null || frame.length < 2) {
            return;
        }
        int seq = frame[1] & 0xff;
        if (lastSeq >= 0) {
            lostCount += (seq - lastSeq - 1) & 0xff;
        }
        lastSeq = seq;
        if (frame[0] == 0x14) {
            for (int p = 2; p + 1 < frame.length; p += 2) {
                short v = sample(frame, p);
                if (add()) {
                    samples[0][count - 1] = v;
                }
                keep(v);
            }
        } else if (frame[0] == 0x44 && frame.length >= 2 + LEADS * 2) {
            if (add()) {
                for (int i = 0; i < LEADS; i++) {
                    samples[i][count - 1] = sample(frame, 2 + i * 2);
                }
            }
            keep(sample(frame, 4));
        } else if (frame[0] == 0x54 && frame.length >= 4) {
            volt = frame[2] & 0xff;
            bitStatus = frame[3] & 0xff;
        }
    }

    private static short sample(byte[] frame, int p) {
        return (short) ((frame[p] << 8) | (frame[p + 1] & 0xff));
    }

    private static boolean add() {
        if (count == CAPACITY) {
            overflow = true;
            return false;
        }
        count++;
        return true;
    }

    private static void keep(short v) {
        history[historyPos] = v;
        historyPos = (historyPos + 1) % history.length;
        if (historyCount < history.length) {
            historyCount++;
        }
    }

    /**
     * 取出已收到的采样点，第 i 导联放在 buf[max * i] 起；返回每导联的点数，缓存溢出丢过数据时返回 -1
     */
    public static synchronized int getEcgData(short[] buf, int max) {
        if (overflow) {
            overflow = false;
            count = 0;
            return -1;
        }
        int n = Math.min(count, max);
        for (int i = 0; i < LEADS; i++) {
            if (i < leads) {
                System.arraycopy(samples[i], 0, buf, max * i, n);
            }
            System.arraycopy(samples[i], n, samples[i], 0, count - n);
        }
        count -= n;
        return n;
    }

    /**
     * 上次取后丢失的帧数
     */
    public static synchronized int getLostCount() {
        int n = lostCount;
        lostCount = 0;
        return n;
    }

    public static synchronized int getVolt() {
        return volt;
    }

    public static synchronized int getBitStatus() {
        return bitStatus;
    }

    /**
     * 最近5秒的心率（次/分），R波不足两个时为0
     */
    public static synchronized int getHeartRate() {
        short[] x = new short[historyCount];
        for (int i = 0; i < historyCount; i++) {
            x[i] = history[(historyPos - historyCount + i + history.length) % history.length];
        }
        return heartRate(x, RATE);
    }

    /**
     * R波：高于最小值以上60%幅度的局部极大，相隔至少0.25秒；心率 = 60 × 采样率 × (R波数 - 1) / 首末R波间隔
     */
    static int heartRate(short[] x, int rate) {
        int min = Short.MAX_VALUE, max = Short.MIN_VALUE;
        for (short v : x) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        int level = min + (max - min) * 3 / 5, first = -1, last = -1, beats = 0;
        for (int i = 1; i + 1 < x.length; i++) {
            if (max > min && x[i] >= level && x[i] >= x[i - 1] && x[i] > x[i + 1] && (last < 0 || i - last > rate / 4)) {
                if (first < 0) {
                    first = i;
                }
                last = i;
                beats++;
            }
        }
        return beats > 1 ? Math.round(60f * rate * (beats - 1) / (last - first)) : 0;
    }
}
