/*
 * Process-wide static BLE session state: a scan flag, known addresses, the current address and
 * characteristics, and a map of BleConnection objects keyed by string. Every caller shares these
 * same instances.
 */
package com.meldafen.ecglib.services;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class BleSessionState {
    public static int state = 0;

    public static boolean scanning = false;
    public static List<String> addresses = new ArrayList<>();
    public static String address = null;
    public static BluetoothGattCharacteristic notifyCharacteristic = null;
    public static BluetoothGattCharacteristic writeCharacteristic = null;
    public static final UUID CHAR_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    /**
     * 0x2902 in the Bluetooth base UUID is the standard Client Characteristic Configuration
     * descriptor.
     */
    public static final UUID DESC_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static HashMap<String, BleConnection> connections = new HashMap<>();
}
