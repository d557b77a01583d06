/*
 * Decodes packets from a combined blood-pressure and glucose device, and each of parseBp and
 * parseBs fills its own result object, created lazily and then reused. parseBp accepts only frames
 * whose first byte is 30 and tells a live pressure frame from a finished result by bytes 3 and 4.
 * parseBs turns the packet into a hex string and reads a floating value packed into the two bytes
 * before the last one. Neither method catches exceptions, so short packets throw to the caller.
 */
package com.ralvalix.jkezt.device;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.bluetoothUtil.BluetoothBase;
import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.Locale;

@SuppressLint("DefaultLocale")
public final class BpGlucoseParser extends BluetoothBase {
    private BTBsData bsData = null;
    private BTBpData bpData = null;

    public final BTBpData parseBp(byte[] packet) {
        if (bpData == null) {
            bpData = new BTBpData();
        }
        if (30 == packet[0]) {
            if (-1 == packet[3] && 7 == packet[4]) {
                bpData.setMeasureState(1);
                // The live pressure is a single unsigned byte, so the range is 0 to 255.
                int pressure = packet[1] & 0xff;
                bpData.setStatus(pressure);
                new StringBuilder("presure...").append(pressure);
            } else {
                // Systolic comes from bytes 1 and 2, diastolic from 3 and 4 and pulse from 14 and
                // 15, so a result frame needs at least 16 bytes.
                int systolic = NumberUtils.bytesToInt(packet[2], packet[1]);
                int diastolic = NumberUtils.bytesToInt(packet[4], packet[3]);
                int pulse = NumberUtils.bytesToInt(packet[15], packet[14]);
                bpData.setMeasureState(2);
                bpData.setSystolic(systolic);
                bpData.setDiastolic(diastolic);
                bpData.setPulse(pulse);
                new StringBuilder("Hret:").append(systolic);
                new StringBuilder("Lret:").append(diastolic);
                new StringBuilder("Heart:").append(pulse);
            }
        } else {
            bpData.setMeasureState(100);
        }
        return bpData;
    }

    public final BTBsData parseBs(byte[] packet) {
        if (bsData == null) {
            bsData = new BTBsData();
        }
        String hexValue;
        if (packet != null && packet.length > 0) {
            StringBuilder builder = new StringBuilder(packet.length);
            int length = packet.length;
            for (int i = 0; i < length; i++) {
                builder.append(String.format("%02X", Byte.valueOf(packet[i])));
            }
            hexValue = "0x" + builder.toString();
        } else {
            hexValue = "";
        }
        new StringBuilder("mAsciiValue ").append(hexValue);
        // the two bytes before the last one, swapped: first nibble is the exponent, the rest the mantissa
        String raw = hexValue.substring(hexValue.length() - 6, hexValue.length() - 2);
        new StringBuilder("str ").append(raw);
        // Swaps the two bytes. The first hex digit of the result is the exponent nibble E and the
        // other three digits are the mantissa M. For example, raw "78C0" becomes "C078", which
        // gives E = 12 and M = 0x078 = 120.
        String lowByte = raw.substring(0, 2);
        String swapped = raw.substring(2, raw.length()) + lowByte;
        String mantissaHex = swapped.substring(1, swapped.length());
        String exponentHex = swapped.substring(0, 1);
        int mantissa = NumberUtils.parseInt(mantissaHex, 16);
        int exponent = NumberUtils.parseInt(exponentHex, 16);
        new StringBuilder("sResult ").append(mantissa);
        // Value = M * 10^-(16-E) * 1000. With the example above this is 120 * 10^-4 * 1000 = 12.0.
        float value = (float) (mantissa * Math.pow(10.0, -(16 - exponent))) * 1000.0F;
        new StringBuilder("ret ").append(value);
        // A value below 1.1 sets status 1 and one above 33.3 sets status 2. In both cases the
        // stored sugar is left unchanged, and the device fields are set only for readings in
        // range.
        if (value < 1.1) {
            bsData.setStatus(1);
        } else if (value > 33.3) {
            bsData.setStatus(2);
        } else {
            bsData.setStatus(0);
            bsData.setMsgType(2);
            bsData.setFactory(8);
            bsData.setFacilityType(1);
            bsData.setVoiceType(2);
            bsData.setFacilityModel("8@0");
            // Rounds to one decimal. Locale.US makes the decimal separator a dot, whatever the
            // device locale, so the string parses back as a float.
            float sugar = NumberUtils.parseFloat(String.format(Locale.US, "%.1f", Float.valueOf(value)));
            bsData.setSugar(sugar);
        }
        return bsData;
    }
}
