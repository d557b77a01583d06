/*
 * Holds the Bluetooth Low Energy identifiers used to match and talk to measuring devices, grouped
 * into nested classes of static constants for one service, the characteristics and one descriptor.
 * The service, the descriptor and the first block of characteristics are UUID objects built when
 * the class loads. Most device-specific characteristics are plain strings, which a caller must
 * parse with UUID.fromString before comparing them with a GATT characteristic. Many string
 * constants share one value, so a value alone cannot tell which device it belongs to.
 */
package com.ralvalix.jkezt.bluetooth.ble;

import java.util.UUID;

public class  BleDefinedUUIDs {
    public static class Service {
        public final static UUID HEART_RATE = UUID
                .fromString("0000180d-0000-1000-8000-00805f9b34fb");

    }

    /**
     * Values of the form 0000xxxx-0000-1000-8000-00805f9b34fb are 16-bit identifiers placed on the
     * Bluetooth base UUID, with the short value in the first group; TEMPERATURE_STRING,
     * JCBTemperatureUUID and FDKEarUUID are full 128-bit values instead.
     */
    public static class Characteristic {
        public final static UUID HEART_RATE_MEASUREMENT = UUID
                .fromString("00002a37-0000-1000-8000-00805f9b34fb");
        public final static UUID MANUFACTURER_STRING = UUID
                .fromString("00002a29-0000-1000-8000-00805f9b34fb");// 制造商
        public final static UUID MODEL_NUMBER_STRING = UUID
                .fromString("00002a24-0000-1000-8000-00805f9b34fb");// 型号
        public final static UUID FIRMWARE_REVISION_STRING = UUID
                .fromString("00002a26-0000-1000-8000-00805f9b34fb");// 固件版本
        public final static UUID APPEARANCE = UUID
                .fromString("00002a01-0000-1000-8000-00805f9b34fb");// 外观
        public final static UUID BODY_SENSOR_LOCATION = UUID
                .fromString("00002a38-0000-1000-8000-00805f9b34fb");// body传感器位置
        public final static UUID BATTERY_LEVEL = UUID
                .fromString("00002a19-0000-1000-8000-00805f9b34fb");
        
        /**
         * Holds the same value as the string JCBTemperatureUUID below, so use this one where UUIDs
         * are compared and that one where strings are compared.
         */
        public final static UUID TEMPERATURE_STRING = UUID
                .fromString("0000fec8-feba-f1f1-99c0-7e0ce07d0c03");// 温度

        /**
         * yuwellBsUUID and bjSBsUUID are identical, so telling these devices apart needs the
         * device name as well.
         */
        public final static String yuwellBsUUID = "00002a18-0000-1000-8000-00805f9b34fb";

        public final static String bjSBsUUID = "00002a18-0000-1000-8000-00805f9b34fb";

        public final static String furuikangWriteUUID = "0000ffb1-0000-1000-8000-00805f9b34fb";

        /**
         * The fff1 and fff2 values recur under the URN, mbb, rde, pg and SensSun names, but read
         * and write roles are not paired the same way: pgBpWriteUUID is fff1 while pgBpUUID is
         * fff4.
         */
        public final static String URNUUID = "0000fff1-0000-1000-8000-00805f9b34fb";

        public final static String URNWriteUUID = "0000fff2-0000-1000-8000-00805f9b34fb";

        public final static String mbbMeasurementBpUUID = "0000fff1-0000-1000-8000-00805f9b34fb";

        public final static String mbbBpWriteUUID = "0000fff2-0000-1000-8000-00805f9b34fb";

        public final static String fdkBsUUID = "0000fff4-0000-1000-8000-00805f9b34fb";

        public final static String FDKEarUUID = "02005970-6d75-4753-5053-676e6f6c7553";

        public final static String FRKScacleUUID = "0000ffb2-0000-1000-8000-00805f9b34fb";

        public final static String yuWellMeasurementBpUUID = "00002a35-0000-1000-8000-00805f9b34fb";
        public final static String yuWellPressureBpUUID = "00002a36-0000-1000-8000-00805f9b34fb";

        public final static String rdeBpWriteUUID = "0000fff2-0000-1000-8000-00805f9b34fb";
        public final static String rdeMeasurementBpUUID = "0000fff1-0000-1000-8000-00805f9b34fb";
        public final static String beiTaiUUID = "0000fff4-0000-1000-8000-00805f9b34fb";
        public final static String beiTaiWriteUUID = "0000fff3-0000-1000-8000-00805f9b34fb";

        public final static String yiChengFourBsUUID = "0000ff61-0000-1000-8000-00805f9b34fb";
        public final static String pgBpWriteUUID = "0000fff1-0000-1000-8000-00805f9b34fb";
        public final static String pgBpUUID ="0000fff4-0000-1000-8000-00805f9b34fb";

        /**
         * fdkBsUUID, beiTaiUUID, pgBpUUID, LFHumanUUID and CardioChekUUID all hold the same fff4
         * string.
         */
        public final static String LFHumanUUID = "0000fff4-0000-1000-8000-00805f9b34fb";

        public final static String keNuoUUID = "0000ffe1-0000-1000-8000-00805f9b34fb";
        public final static String CardioChekUUID = "0000fff4-0000-1000-8000-00805f9b34fb";
        public final static String CardioChek1UUID = "0000ffe4-0000-1000-8000-00805f9b34fb";

        public final static String sannuoBsUUID = "0000ffe1-0000-1000-8000-00805f9b34fb";

        public final static String rdeBsUUID = "0000fff1-0000-1000-8000-00805f9b34fb";
        public final static String rdeBsWriteUUID = "0000fff2-0000-1000-8000-00805f9b34fb";

        public final static String SensSunUUID = "0000fff1-0000-1000-8000-00805f9b34fb";
        public final static String SensSunWriteUUID = "0000fff2-0000-1000-8000-00805f9b34fb";

        /**
         * Same value as FRKScacleUUID.
         */
        public final static String KRK_SPO2H_UUID = "0000ffb2-0000-1000-8000-00805f9b34fb";

        public static final String JCBTemperatureUUID = "0000fec8-feba-f1f1-99c0-7e0ce07d0c03";
    }

    public static class Descriptor {
        /**
         * Client Characteristic Configuration descriptor; a client writes this descriptor on a
         * characteristic to turn on notifications or indications for it.
         */
        public final static UUID CHAR_CLIENT_CONFIG = UUID
                .fromString("00002902-0000-1000-8000-00805f9b34fb");
    }
}
