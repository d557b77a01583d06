/*
 * Empty abstract base type that declares no members and no behavior.
 */
package com.ralvalix.jkezt.bluetoothUtil;

public abstract class BluetoothBase {
}
