/*
 * Keeps static GATT UUID strings and a private map from UUID to name, filled once when the class
 * loads.
 */
package com.meldafen.ecglib.services;

import java.util.HashMap;

public class GattUuids {
    private static HashMap<String, String> names = new HashMap<>();
    public static String SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static String CHARACTERISTIC_UUID = "0000fff4-0000-1000-8000-00805f9b34fb";

    static {
        names.put("0000fff0-0000-1000-8000-00805f9b34fb", "Heart Rate Service");
        // SERVICE_UUID holds the same string as the key put just above, so this put replaces that
        // entry and the map ends with two entries.
        names.put(SERVICE_UUID, "Heart Rate Measurement");
        names.put("0000fff4-0000-1000-8000-00805f9b34fb", "Manufacturer Name String");
    }
}
