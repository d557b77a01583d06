package com.meldafen.ecglib.services;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.meldafen.ecglib.state.AppState;
import com.meldafen.ecglib.utils.EcgParser;

import java.util.UUID;

/**
 * 心电盒子的BLE服务：搜索盒子、连接GATT、打开数据通知，把盒子发来的每一帧交给 EcgParser，
 * 并用广播把搜索结果、连接状态和电量告诉 EcgFragment。
 */
public class BluetoothLeService extends Service {

    public static final String ACTION_GATT_CONNECTED = "com.zrq.ecg.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.zrq.ecg.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_READED = "com.zrq.ecg.ACTION_GATT_READED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.meldafen.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_BA_BATTERY = "com.meldafen.bluetooth.le.ACTION_BA_BATTERY";
    public static final String BATTERY_DATA = "com.meldafen.bluetooth.le.BATTERY_DATA";
    public static final String ACTION_FOUNDDEVICE = "com.bleapi.BLEAPI_GATT_FOUNDDEVICE";

    private final IBinder mBinder = new LocalBinder();
    private BluetoothAdapter mBluetoothAdapter;
    private long batteryDate;

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public boolean initialize() {
        BluetoothManager manager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        mBluetoothAdapter = manager == null ? null : manager.getAdapter();
        return mBluetoothAdapter != null;
    }

    public boolean connect(String address) {
        if (mBluetoothAdapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        BleSessionState.address = address;
        if (BleSessionState.connections.containsKey(address)) {
            return true;
        }
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        BleConnection connection = new BleConnection();
        connection.setDevice(device);
        BleSessionState.connections.put(address, connection);
        BleSessionState.state = BluetoothProfile.STATE_CONNECTING;
        connection.setGatt(device.connectGatt(this, false, mGattCallback));
        connection.startTimeout();
        return true;
    }

    /**
     * 断开当前盒子，断开后回调里关闭GATT并广播
     */
    public void disconnect() {
        BleConnection connection = BleSessionState.connections.get(BleSessionState.address);
        if (connection != null && connection.getGatt() != null) {
            connection.getGatt().disconnect();
        }
    }

    public void startScan(boolean enable) {
        if (mBluetoothAdapter == null) {
            return;
        }
        if (enable) {
            BleSessionState.addresses.clear();
            BleSessionState.scanning = mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            BleSessionState.scanning = false;
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    public boolean isScanning() {
        return BleSessionState.scanning;
    }

    public int getState() {
        return BleSessionState.state;
    }

    /**
     * 盒子状态帧里的日期（毫秒）
     */
    public long getBatteryDate() {
        return batteryDate;
    }

    @Override
    public void onDestroy() {
        startScan(false);
        for (BleConnection connection : BleSessionState.connections.values()) {
            connection.cancelTimeout();
            if (connection.getGatt() != null) {
                connection.getGatt().close();
            }
        }
        BleSessionState.connections.clear();
        BleSessionState.state = BluetoothProfile.STATE_DISCONNECTED;
        super.onDestroy();
    }

    private void broadcast(String action, BluetoothDevice device) {
        Intent intent = new Intent(action);
        intent.putExtra("device", device);
        sendBroadcast(intent);
    }

    private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (BleSessionState.addresses.contains(device.getAddress())) {
                return;
            }
            BleSessionState.addresses.add(device.getAddress());
            Intent intent = new Intent(ACTION_FOUNDDEVICE);
            intent.putExtra("device", device);
            intent.putExtra("macaddress", device.getAddress());
            sendBroadcast(intent);
        }
    };

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            BleSessionState.state = newState;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                startScan(false);
                broadcast(ACTION_GATT_CONNECTED, gatt.getDevice());
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                BleConnection connection = BleSessionState.connections.remove(gatt.getDevice().getAddress());
                if (connection != null) {
                    connection.cancelTimeout();
                }
                gatt.close();
                broadcast(ACTION_GATT_DISCONNECTED, gatt.getDevice());
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(UUID.fromString(GattUuids.SERVICE_UUID));
            BleConnection connection = BleSessionState.connections.get(gatt.getDevice().getAddress());
            if (status != BluetoothGatt.GATT_SUCCESS || service == null || connection == null) {
                return;
            }
            BluetoothGattCharacteristic notify = service.getCharacteristic(UUID.fromString(GattUuids.CHARACTERISTIC_UUID));
            BleSessionState.notifyCharacteristic = notify;
            BleSessionState.writeCharacteristic = service.getCharacteristic(BleSessionState.CHAR_UUID);
            connection.setNotifyCharacteristic(notify);
            connection.setWriteCharacteristic(BleSessionState.writeCharacteristic);
            broadcast(ACTION_GATT_SERVICES_DISCOVERED, gatt.getDevice());
            if (notify != null) {
                gatt.setCharacteristicNotification(notify, true);
                BluetoothGattDescriptor descriptor = notify.getDescriptor(BleSessionState.DESC_UUID);
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            BleConnection connection = BleSessionState.connections.get(gatt.getDevice().getAddress());
            if (status != BluetoothGatt.GATT_SUCCESS || connection == null) {
                return;
            }
            connection.cancelTimeout();
            connection.setReady(true);
            EcgParser.initParser(AppState.deviceType);
            broadcast(ACTION_GATT_READED, gatt.getDevice());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] frame = characteristic.getValue();
            EcgParser.parse(frame);
            if (frame != null && frame.length >= 8 && frame[0] == Frame.FLAG_0X54) {
                batteryDate = ((frame[4] & 0xffL) << 24 | (frame[5] & 0xff) << 16 | (frame[6] & 0xff) << 8 | (frame[7] & 0xff)) * 1000L;
                Intent intent = new Intent(ACTION_BA_BATTERY);
                intent.putExtra(BATTERY_DATA, EcgParser.getVolt());
                sendBroadcast(intent);
            }
        }
    };
}
