/*
 * Builds the 9-byte request that polls the scale, carrying the user's sex, height and age, writes
 * it to the characteristic stored by ScaleProtocol.start, and posts itself again every 10 seconds
 * until ScaleProtocol.finished is set. It needs AppState.userInfo and the stored wrapper and
 * characteristic to be set.
 */
package com.ralvalix.jkezt.device;

import com.ralvalix.jkezt.bluetooth.ble.BleWrapper;
import com.ralvalix.jkezt.calc.AppState;

final class ScaleRequestTask implements Runnable {
    @Override
    public final void run() {
        byte[] request = new byte[9];
        byte header = -11;
        request[0] = header;
        byte param1 = -91;
        request[1] = param1;
        byte param2 = 16;
        request[2] = param2;
        int mode = AppState.userInfo.getSex();
        byte modeByte = 1;
        // Sex 1 sends 0x81, and any other value sends 0x01.
        if (mode == 1) {
            byte selected = -127;
            request[3] = selected;
        } else {
            request[3] = modeByte;
        }

        int userIdHigh = AppState.userInfo.getHeight();
        int userIdLow = AppState.userInfo.getAge();
        // The casts keep only the low 8 bits, for example height 170 becomes 0xAA (-86).
        request[4] = (byte)userIdHigh;
        request[5] = (byte)userIdLow;
        byte zeroByte = 0;
        request[6] = zeroByte;
        request[7] = zeroByte;
        byte checksum;
        checksum = 0;

        // Byte sum of bytes 2 to 7, wrapping modulo 256, with header bytes 0 and 1 left out. For
        // example 16 - 127 - 86 + 30 = -167, which wraps to 0x59.
        checksum += request[2];
        checksum += request[3];
        checksum += request[4];
        checksum += request[5];
        checksum += request[6];
        checksum += request[7];

        request[8] = checksum;
        StringBuilder sb1 = new StringBuilder(9);

        for (int i = 0; i < 9; ++i) {
            String pValue;
            pValue = String.format("%02X", request[i]);
            sb1.append(pValue);
        }

        String asciiValue = "0x" + sb1.toString();
        StringBuilder sb2 = new StringBuilder("mAsciiValue ");
        sb2.append(asciiValue);
        BleWrapper wrapper = ScaleProtocol.bleWrapper;
        wrapper.writeDataToCharacteristic(ScaleProtocol.characteristic, request);
        // Removing before posting keeps at most one pending copy of this task.
        ScaleProtocol.handler.removeCallbacks(ScaleProtocol.pollTask);
        if (!ScaleProtocol.finished) {
            ScaleProtocol.handler.postDelayed(ScaleProtocol.pollTask, 10000);
        }

    }
}
