/*
 * Decodes glucose-meter frames into one reused BTBsData whose status code gives the meter state,
 * and maps those codes to user messages. receiveData joins a frame that arrives as two
 * notifications: the first call buffers the bytes and returns status 10, and the second joins both
 * halves and parses them with device id 0. receiveSingle parses a complete frame at once with
 * device id 1. parseFrame reads status frames that start with 79,6 and keep their code in byte 9,
 * and result frames that start with 81,6.
 */
package com.ralvalix.jkezt.device;

import com.ralvalix.jkezt.bluetoothUtil.BluetoothBase;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 * 血糖包解析
 */
public final class BsDataParser extends BluetoothBase {
    /**
     * Shared result object. Every parse writes into it and returns it, so callers all see the
     * latest state.
     */
    private BTBsData data = null;

    /**
     * Toggles between 0 and 1. Halves are paired only by the order they arrive, with no marker in
     * the data.
     */
    private int packetCount = 0;

    /**
     * Holds the first half between calls, and after the second call it holds the joined frame.
     */
    private byte[] rawBuffer;

    /**
     * The branches are tried in order. A frame shorter than 10 bytes with a 79,6 start, or shorter
     * than 11 with an 81,6 start, throws and ends as status 12. The test on byte 7 is reached only
     * when byte 9 matched none of the earlier codes.
     */
    private BTBsData parseFrame(byte[] frame, int deviceId) {
        try {
            byte[] header1 = {79, 6, 1};
            byte[] header2 = {79, 6, 2};
            byte[] header3 = {79, 6, 3};
            byte[] header4 = {79, 6, 4};
            byte[] header5 = {79, 6, 5};
            byte[] header6 = {79, 6, -1};
            byte[] header7 = {79, 6, -2};
            byte[] header8 = {79, 6, -2};
            byte[] header9 = {81, 6};

            if (header1[0] == frame[0] && header1[1] == frame[1] && header1[2] == frame[9]) {
                this.data.setStatus(1);
            } else if (header2[0] == frame[0] && header2[1] == frame[1] && header2[2] == frame[9]) {
                this.data.setStatus(2);
            } else if (header3[0] == frame[0] && header3[1] == frame[1] && header3[2] == frame[9]) {
                this.data.setStatus(3);
            } else if (header4[0] == frame[0] && header4[1] == frame[1] && header4[2] == frame[9]) {
                this.data.setStatus(4);
            } else if (header5[0] == frame[0] && header5[1] == frame[1] && header5[2] == frame[9]) {
                this.data.setStatus(5);
            } else if (header6[0] == frame[0] && header6[1] == frame[1] && header6[2] == frame[9]) {
                this.data.setStatus(6);
            } else if (header7[0] == frame[0] && header7[1] == frame[1] && header7[2] == frame[9]) {
                this.data.setStatus(7);
            } else if (header9[0] == frame[0] && header9[1] == frame[1]) {
                // Tenths of mmol/L, for example a raw 56 gives 5.6. The sugar is stored before the
                // range check, so values out of range are kept too.
                int raw = NumberUtils.bytesToInt(frame[9], frame[10]);
                float value = (float) ((double) raw / 10.0D);
                this.data.setSugar(NumberUtils.parseFloat(NumberUtils.formatOneDecimal(value)));
                // Status 8 for values below 1.1 and 9 for values above 33.3. Only in-range
                // readings set status 0 and the device fields, with model "9@0" from receiveData
                // and "9@1" from receiveSingle.
                if ((double) value < 1.1D) {
                    this.data.setStatus(8);
                } else if ((double) value > 33.3D) {
                    this.data.setStatus(9);
                } else {
                    this.data.setStatus(0);
                    this.data.setMsgType(2);
                    this.data.setFactory(9);
                    this.data.setFacilityType(1);
                    this.data.setVoiceType(1);
                    this.data.setFacilityModel("9@" + deviceId);
                }
            } else if (header8[0] == frame[0] && header8[1] == frame[1] && header8[2] == frame[7]) {
                this.data.setStatus(11); // 设备关闭
            } else {
                this.data.setStatus(100); // 其他状态
            }
        } catch (Exception e) {
            // Also covers a null frame, since frame[0] throws NullPointerException, which is
            // caught here.
            this.data.setStatus(12); // 异常码
        }

        return this.data;
    }

    /**
     * Any status without its own branch, including 10, 12 and 100, gives the default message.
     */
    public static String describeStatus(BTBsData bsData) {
        String desc = "错误，请重新测量"; // 默认值
        if (1 == bsData.getStatus()) {
            desc = "开始测量";
        } else if (2 == bsData.getStatus()) {
            desc = "请核对校正码";
        } else if (3 == bsData.getStatus()) {
            desc = "请插入试纸";
        } else if (4 == bsData.getStatus()) {
            desc = "请吸血";
        } else if (5 == bsData.getStatus()) {
            desc = "倒计时开始";
        } else if (6 == bsData.getStatus()) {
            desc = "错误";
        } else if (7 == bsData.getStatus()) {
            desc = "等待结果";
        } else if (8 == bsData.getStatus()) {
            desc = "血糖浓度低于1.1mmol/L";
        } else if (9 == bsData.getStatus()) {
            desc = "血糖浓度高于33.3mmol/L";
        } else if (11 == bsData.getStatus()) {
            desc = "设备已经关闭";
        }
        return desc;
    }

    public final BTBsData receiveData(byte[] value) {
        if (null == this.data) {
            this.data = new BTBsData();
        }
        if (0 == this.packetCount) {
            // first half of a two-packet frame: keep it until the second arrives
            this.data.setStatus(10);
            // Keeps a reference to the caller's array, not a copy.
            this.rawBuffer = value;
            this.packetCount++;
            StringBuilder length = new StringBuilder();
            length.append("Value: ");
            length.append(this.rawBuffer.length);
        } else {
            // Reset before parsing, so the next call starts a new pair.
            this.packetCount = 0;
            byte[] tempValue = this.rawBuffer;
            // For example, a 10-byte first half and a 6-byte second half give a 16-byte frame,
            // with the first half at the front.
            byte[] newValue = new byte[tempValue.length + value.length];
            System.arraycopy(tempValue, 0, newValue, 0, tempValue.length);
            System.arraycopy(value, 0, newValue, tempValue.length, value.length);
            this.rawBuffer = newValue;
            byte[] oneValue = this.rawBuffer;

            if (null == this.data) {
                this.data = new BTBsData();
            }
            String ret = "";

            String ti;
            if (oneValue != null && oneValue.length > 0) {
                StringBuilder stringBuilder = new StringBuilder(oneValue.length);
                byte[] bytes;
                int count = (bytes = oneValue).length;

                for(int i = 0; i < count; ++i) {
                    byte b = bytes[i];
                    ti = String.format("%02X", b);
                    stringBuilder.append(ti);
                }

                String hex = stringBuilder.toString();
                ret = "0x" + hex;
            }

            ti = "mAsciiValue " + ret;
            this.data = this.parseFrame(this.rawBuffer, 0);
        }
        return this.data;
    }

    /**
     * 接受数据包解析
     *
     * @param value 单个数据包
     * @return 设备状态
     */
    public final BTBsData receiveSingle(byte[] value) {
        if (null == this.data) {
            this.data = new BTBsData();
        }
        if (null == this.data) {
            this.data = new BTBsData();
        }

        String ret = "";
        if (value != null && value.length > 0) {
            StringBuilder e = new StringBuilder(value.length);
            byte[] bytes;
            int count = (bytes = value).length;

            for(int i = 0; i < count; ++i) {
                byte b = bytes[i];
                String temp = String.format("%02X", b);
                e.append(temp);
            }

            String hex = e.toString();
            ret = "0x" + hex;
        }

        String ti = "mAsciiValue " + ret;
        // Leaves packetCount and rawBuffer alone, so a half buffered by receiveData stays pending.
        this.data = this.parseFrame(value, 1);
        return this.data;
    }
}
