/*
 * Runs a body-composition scale session through static state only. parseScaleData reads
 * notification frames that start with byte 0xF5, picks the frame type from byte 7 and writes the
 * fields into one shared BtScaleData. start posts a ScaleRequestTask on a static Handler; the task
 * writes a request and posts itself again every 10 seconds until finished is set. The measuring,
 * finished and started flags are shared by the parser, the task and reset. Once measuring is true,
 * parsing returns null, and once finished is true, start does nothing, so reset must be called
 * before a new session.
 */
package com.ralvalix.jkezt.device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;

import com.ralvalix.jkezt.bluetooth.ble.BleWrapper;
import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.utils.NumberUtils;

public final class ScaleProtocol {
    public static boolean measuring;
    public static boolean finished = false;
    public static boolean started = false;
    private static BtScaleData scaleData;

    /**
     * Packets that do not start with 0xF5 return the current data unchanged, and while measuring
     * is true every call returns null.
     */
    public static BtScaleData parseScaleData(byte[] packet) {
        if (scaleData == null) {
            scaleData = new BtScaleData();
            // A fresh object gets "0" in every measurement string field, so fields not sent yet
            // read as "0" and not null.
            clearData();
        }

        BtScaleData bt;
        if (measuring) {
            bt = null;
        } else if (packet[0] == -11) {
            // byte 7 selects the frame type
            int state = packet[7] & 0xff;
            // An all-zero frame with 16 in bytes 3 and 8 ends polling. Byte 7 is then 0, so the
            // switch also sets count 100.
            if (packet[3] == 16 && packet[4] == 0 && packet[5] == 0 && packet[6] == 0
                    && packet[7] == 0 && packet[8] == 16) {
                handler.removeCallbacks(pollTask);
                finished = true;
                scaleData.setValid(false);
                measuring = false;
            }

            switch (state) {
                // Weight in tenths from bytes 3 and 4, for example 655 gives "65.5". Only the
                // first such frame of a session sets count 1 and valid true; later ones leave
                // valid false.
                case 170: { // 0xAA
                    scaleData.setValid(false);
                    measuring = false;
                    int weight = NumberUtils.bytesToInt(packet[3], packet[4]);
                    scaleData.setWeight(String.valueOf((float) (weight * 0.1)));

                    if (!started) {
                        started = true;
                        scaleData.setCount(1);
                        scaleData.setValid(true);
                    }
                    break;
                }

                // Body-water frame: it also stops the polling loop, so no more requests are
                // written.
                case 176: { // 0xB0
                    handler.removeCallbacks(pollTask);
                    finished = true;

                    int ecf = NumberUtils.bytesToInt(packet[3], packet[4]);
                    scaleData.setEcf(String.valueOf((float) (ecf * 0.1)));

                    int tbw = NumberUtils.bytesToInt(packet[5], packet[6]);
                    scaleData.setWater(String.valueOf((float) (tbw * 0.1)));

                    scaleData.setCount(0);
                    break;
                }

                case 177: { // 0xB1
                    // Byte 4 in tenths is truncated to an integer, for example 235 gives 23.5 and
                    // is stored as "23".
                    int bmi = (int) ((packet[4] & 0xff) * 0.1);
                    scaleData.setBmi(String.valueOf(bmi));
                    scaleData.setCount(0);
                    break;
                }

                case 178: { // 0xB2
                    int muscle = NumberUtils.bytesToInt(packet[5], packet[6]);
                    scaleData.setMuscle(String.valueOf((float) (muscle * 0.1)));
                    scaleData.setCount(0);
                    break;
                }

                case 179: { // 0xB3
                    // Body age and bone mass are stored as raw unsigned bytes with no scaling.
                    int bodyAge = packet[4] & 0xff;
                    scaleData.setBodyAge(String.valueOf(bodyAge));

                    int boneMass = packet[6] & 0xff;
                    scaleData.setBoneMass(String.valueOf(boneMass));
                    scaleData.setCount(0);
                    break;
                }

                case 190: // 0xBE
                    // Count becomes 3 only when bytes 3 and 4 are both 0xFF or both 0. Either way,
                    // measuring is set, so later packets return null until reset.
                    if (packet[3] == -1 && packet[4] == -1) {
                        scaleData.setCount(3);
                    } else if (packet[3] == 0 && packet[4] == 0) {
                        scaleData.setCount(3);
                    }
                    scaleData.setValid(true);
                    measuring = true;
                    break;

                case 192: { // 0xC0
                    int visceralFat = NumberUtils.bytesToInt(packet[3], packet[4]);
                    scaleData.setVisceralFat(String.valueOf((float) (visceralFat * 0.1)));

                    int boneWeight = NumberUtils.bytesToInt(packet[5], packet[6]);
                    scaleData.setBone(String.valueOf((float) (boneWeight * 0.1)));

                    scaleData.setCount(0);
                    break;
                }

                case 208: { // 0xD0
                    // Unlike the other values, this weight is stored unscaled, while body fat uses
                    // tenths.
                    int weightKg = NumberUtils.bytesToInt(packet[3], packet[4]);
                    scaleData.setWeightKg(String.valueOf(weightKg));

                    int bodyFat = NumberUtils.bytesToInt(packet[5], packet[6]);
                    scaleData.setBodyFat(String.valueOf((float) (bodyFat * 0.1)));

                    scaleData.setCount(1);
                    scaleData.setValid(true);
                    measuring = true;
                    break;
                }

                // These frame types change no fields, but the device fields below are still set
                // and the data is returned.
                case 224:
                case 225:
                case 226:
                case 227:
                case 240: // 0xF0
                    // 静默忽略
                    break;

                // Unknown types, and type 0, report count 100.
                case 0: // fall through
                default:
                    state = 100;
                    scaleData.setCount(state);
                    break;
            }

            int battery = 2;
            scaleData.setMsgType(battery);
            scaleData.setFactory(17);
            scaleData.setFacilityType(1);
            scaleData.setVoiceType(2);
            scaleData.setFacilityModel("17@0");

            bt = scaleData;
        } else {
            bt = scaleData;
        }

        return bt;
    }

    /**
     * Static so that ScaleRequestTask can remove and post again the same Runnable through the
     * shared handler.
     */
    static Runnable pollTask;
    static Handler handler;

    public static void reset() {
        measuring = false;
        finished = false;
        started = false;
        clearData();
        // Zeroes the fields of the old object first, then drops it, so the next parse creates a
        // new one.
        scaleData = null;
    }

    public static BluetoothGattCharacteristic characteristic;
    public static BleWrapper bleWrapper;

    /**
     * Stores the wrapper and characteristic the task writes to, then sends the first request after
     * 10 ms, unless the session has already finished.
     */
    public static void start(BleWrapper bleWrapper, BluetoothGattCharacteristic characteristic) {
        ScaleProtocol.characteristic = characteristic;
        ScaleProtocol.bleWrapper = bleWrapper;
        if(!finished) {
            pollTask = new ScaleRequestTask();
            handler.postDelayed(pollTask, 10);
        }
    }

    private static void clearData() {
        if (scaleData != null) {
            scaleData.setWeight("0");
            scaleData.setWater("0");
            scaleData.setBmi("0");
            scaleData.setMuscle("0");
            scaleData.setBodyFat("0");
            scaleData.setWeightKg("0");
            scaleData.setBodyAge("0");
            scaleData.setBoneMass("0");
            scaleData.setVisceralFat("0");
            scaleData.setBone("0");
            scaleData.setEcf("0");
        }
    }

    static {
        measuring = false;
        // The no-argument Handler binds to the Looper of the thread that loads this class, so that
        // thread needs a Looper, such as the main thread's.
        handler = new Handler();
    }
}
