/*
 * Holds the state of one BLE peer: the device, its GATT connection, its notify and write
 * characteristics, and a ten-second timeout that can be armed and disarmed. Instances are kept in
 * BleSessionState.connections. Setters fill the fields one at a time; nothing here opens a
 * connection or checks the values it stores.
 */
package com.meldafen.ecglib.services;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;

import java.io.Serializable;

public class BleConnection implements Serializable {
    private BluetoothDevice device;//搜索到的BLE对端
    private BluetoothGatt gatt = null;//设备连接的GATT服务
    private BluetoothGattCharacteristic notifyCharacteristic = null;
    private boolean busy = false;
    private byte[] buffer = new byte[12];

    private boolean ready = false;

    private int index;

    /**
     * new Handler() binds to the Looper of the thread that constructs this object, so instances
     * must be created on a thread that has a Looper, and the timeout task later runs on that
     * thread.
     */
    private Handler handler = new Handler();
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
        }
    };
    public static  int MODE_1  = 1;
    public static  int MODE_2  = 2;
    public static  int MODE_3  = 3;

    public int getIndex(){
        return index;
    }
    public BluetoothDevice getDevice() {
        return device;
    }

    public void setIndex(int index){
        this.index=index;
    }
    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public void setNotifyCharacteristic(BluetoothGattCharacteristic notifyCharacteristic) {
        this.notifyCharacteristic = notifyCharacteristic;
    }

    public void setReady(boolean ready){
        this.ready = ready;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    private BluetoothGattCharacteristic writeCharacteristic = null;

    public void setWriteCharacteristic(BluetoothGattCharacteristic writeCharacteristic) {
        this.writeCharacteristic = writeCharacteristic;
    }

    public BluetoothGattCharacteristic getNotifyCharacteristic() {
        return notifyCharacteristic;
    }

    public BluetoothGattCharacteristic getWriteCharacteristic() {
        return writeCharacteristic;
    }

    public void startTimeout(){
        // Each call posts one more delayed run; cancelTimeout removes every pending post of this
        // same task, so a single cancel undoes several starts.
        handler.postDelayed(timeoutTask, 10000L);//十秒后执行超时任务
    }

    public void cancelTimeout(){
        handler.removeCallbacks(timeoutTask);
    }
}
