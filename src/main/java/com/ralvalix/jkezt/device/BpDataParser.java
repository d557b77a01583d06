/*
 * Parses blood-pressure device packets into one reused BTBpData, choosing the frame type from the
 * first three bytes: a final result frame (FD FD FC), a progress or error frame (FD FD FD) or a
 * live cuff-pressure frame (FD FD FB). The frameDone flag makes a result frame count once: after
 * one is handled, further result frames return null until a progress or pressure frame clears the
 * flag. Any other prefix, or an exception while reading, sets measure state 100 and still returns
 * the shared object.
 */
package com.ralvalix.jkezt.device;

import com.ralvalix.jkezt.health.utils.BTBpData;

/**
 * 血压包解析
 */
public final class BpDataParser {
    /**
     * Created on the first parse and then reused, so fields set by earlier frames stay unless a
     * later frame overwrites them.
     */
    private BTBpData data = null;
    private boolean frameDone = false;

    public final BTBpData parse(byte[] packet) {
        try {
            if (this.data == null) {
                this.data = new BTBpData();
            }

            StringBuilder lengthLog = new StringBuilder();
            lengthLog.append("lenght");
            lengthLog.append(packet.length);

            byte[] frameMeasured = {-3, -3, -4};
            byte[] frameProgress = {-3, -3, -3};
            byte[] frameData = {-3, -3, -5};

            if (frameMeasured[0] == packet[0] && frameMeasured[1] == packet[1]
                    && frameMeasured[2] == packet[2]) {
                if (this.frameDone) {
                    // Duplicate result frame: returning null rather than the data tells the caller
                    // not to report the same reading again.
                    return null;
                }
                this.frameDone = true;
                int systolic = packet[3] & 0xff;
                int diastolic = packet[4] & 0xff;
                int pulse = packet[5] & 0xff;

                this.data.setMeasureState(3);
                this.data.setSystolic(systolic);
                this.data.setDiastolic(diastolic);
                this.data.setPulse(pulse);
                this.data.setMsgType(2);
                this.data.setFactory(12);
                this.data.setFacilityType(1);
                this.data.setVoiceType(1);
                this.data.setFacilityModel("12@0");
            } else if (frameProgress[0] == packet[0] && frameProgress[1] == packet[1]
                    && frameProgress[2] == packet[2]) {
                this.data.setMeasureState(2);
                // Device codes 1, 2, 3 and 5 are stored as they are, and 11, 12 and 14 become 6, 7
                // and 8; any other byte leaves the previous error code in place.
                if (1 == packet[3]) {
                    this.data.setErrorCode(1);
                } else if (2 == packet[3]) {
                    this.data.setErrorCode(2);
                } else if (3 == packet[3]) {
                    this.data.setErrorCode(3);
                } else if (5 == packet[3]) {
                    this.data.setErrorCode(5);
                } else if (11 == packet[3]) {
                    this.data.setErrorCode(6);
                } else if (12 == packet[3]) {
                    this.data.setErrorCode(7);
                } else if (14 == packet[3]) {
                    this.data.setErrorCode(8);
                }
                this.frameDone = false;

            } else if (frameData[0] == packet[0] && frameData[1] == packet[1]
                    && frameData[2] == packet[2]) {
                // Big-endian 16-bit pressure, for example bytes 0x01 0x2C give 1*256+44 = 300.
                int pressure = (packet[3] & 0xff) * 256 + (packet[4] & 0xff);

                this.data.setMeasureState(1);
                this.data.setStatus(pressure);
                this.frameDone = false;
            } else {
                this.data.setMeasureState(100);
            }
        } catch (Exception e) {
            // Reached, for example, when the packet has fewer than three bytes or a result frame
            // has fewer than six, since the array access throws.
            this.data.setMeasureState(100);
        }
        return this.data;
    }
}
