package com.ralvalix.jkezt.bluetooth.ble;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 低功耗蓝牙封装：扫描、连接、发现服务、开启通知、写入，结果回调给界面
 */
@SuppressLint("NewApi")
public class BleWrapper {
	private final Activity mParent;
	final BleWrapperUiCallbacks mUiCallback;
	private BluetoothManager mBluetoothManager = null;
	private BluetoothAdapter mBluetoothAdapter = null;
	BluetoothDevice mBluetoothDevice = null;
	BluetoothGatt mBluetoothGatt = null;
	private String mDeviceAddress = "";
	boolean mConnected = false;
	List<BluetoothGattService> mBluetoothGattServices = new ArrayList<BluetoothGattService>();
	private final BleWrapperScanCallback mDeviceFoundCallback = new BleWrapperScanCallback(this);
	private final BleWrapperGattCallback mBleCallback = new BleWrapperGattCallback(this);

	public BleWrapper(Activity parent, BleWrapperUiCallbacks callback) {
		this.mParent = parent;
		this.mUiCallback = callback == null ? new BleWrapperUiCallbacks.Null() : callback;
	}

	/** 手机是否支持低功耗蓝牙 */
	public boolean checkBleHardwareAvailable() {
		BluetoothManager manager = (BluetoothManager) mParent.getSystemService(Context.BLUETOOTH_SERVICE);
		if (manager == null || manager.getAdapter() == null) {
			return false;
		}
		return mParent.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}

	public boolean isBtEnabled() {
		BluetoothManager manager = (BluetoothManager) mParent.getSystemService(Context.BLUETOOTH_SERVICE);
		if (manager == null) {
			return false;
		}
		BluetoothAdapter adapter = manager.getAdapter();
		return adapter != null && adapter.isEnabled();
	}

	public boolean initialize() {
		if (mBluetoothManager == null) {
			mBluetoothManager = (BluetoothManager) mParent.getSystemService(Context.BLUETOOTH_SERVICE);
			if (mBluetoothManager == null) {
				return false;
			}
		}
		if (mBluetoothAdapter == null) {
			mBluetoothAdapter = mBluetoothManager.getAdapter();
		}
		return mBluetoothAdapter != null;
	}

	public void startScanning() {
		if (mBluetoothAdapter != null) {
			mBluetoothAdapter.startLeScan(mDeviceFoundCallback);
		}
	}

	public void stopScanning() {
		if (mBluetoothAdapter != null) {
			mBluetoothAdapter.stopLeScan(mDeviceFoundCallback);
		}
	}

	/** 连接设备，已有同一地址的连接时重连 */
	public boolean connect(final String deviceAddress, boolean autoConnect) {
		if (mBluetoothAdapter == null || deviceAddress == null) {
			return false;
		}
		if (mBluetoothGatt != null && mBluetoothGatt.getDevice().getAddress().equals(deviceAddress)) {
			return mBluetoothGatt.connect();
		}
		return connectNew(deviceAddress, autoConnect);
	}

	/** 关闭原有连接，新建连接 */
	public boolean connectNew(final String deviceAddress, boolean autoConnect) {
		if (mBluetoothAdapter == null || deviceAddress == null) {
			return false;
		}
		close();
		mDeviceAddress = deviceAddress;
		mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(mDeviceAddress);
		if (mBluetoothDevice == null) {
			return false;
		}
		mBluetoothGatt = mBluetoothDevice.connectGatt(mParent, autoConnect, mBleCallback);
		return mBluetoothGatt != null;
	}

	public void diconnect() {
		if (mBluetoothGatt != null) {
			mBluetoothGatt.disconnect();
		}
		mUiCallback.uiDeviceDisconnected(mBluetoothGatt, mBluetoothDevice);
	}

	public void close() {
		if (mBluetoothGatt != null) {
			mBluetoothGatt.close();
		}
		mBluetoothGatt = null;
		mConnected = false;
	}

	public List<BluetoothGattService> getCachedServices() {
		return mBluetoothGattServices;
	}

	/** 取服务下的特征，通过 uiCharacteristicForService 回调 */
	public void getCharacteristicsForService(final BluetoothGattService service) {
		if (service == null) {
			return;
		}
		List<BluetoothGattCharacteristic> chars = service.getCharacteristics();
		mUiCallback.uiCharacteristicForService(mBluetoothGatt, mBluetoothDevice, service, chars);
	}

	/** 开启或关闭特征的通知（写 0x2902 描述符） */
	public void setNotificationForCharacteristic(BluetoothGattCharacteristic ch, boolean enabled) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null || ch == null) {
			return;
		}
		mBluetoothGatt.setCharacteristicNotification(ch, enabled);
		BluetoothGattDescriptor descriptor = ch.getDescriptor(BleDefinedUUIDs.Descriptor.CHAR_CLIENT_CONFIG);
		if (descriptor != null) {
			byte[] val;
			if (!enabled) {
				val = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
			} else if ((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
				val = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
			} else {
				val = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
			}
			descriptor.setValue(val);
			mBluetoothGatt.writeDescriptor(descriptor);
		}
	}

	public void writeDataToCharacteristic(final BluetoothGattCharacteristic ch, final byte[] dataToWrite) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null || ch == null) {
			return;
		}
		ch.setValue(dataToWrite);
		mBluetoothGatt.writeCharacteristic(ch);
	}

	/** 通知到达：把原始字节交给界面 */
	void getCharacteristicValue(BluetoothGattCharacteristic ch) {
		byte[] rawValue = ch.getValue();
		String strValue = rawValue == null ? "" : ch.getStringValue(0);
		int intValue = 0;
		if (rawValue != null && rawValue.length > 0) {
			intValue = rawValue[0] & 0xff;
		}
		String timestamp = new SimpleDateFormat("HH:mm:ss.SSS").format(new Date());
		mUiCallback.uiNewValueForCharacteristic(mBluetoothGatt, mBluetoothDevice, ch.getService(), ch, strValue,
				intValue, rawValue, timestamp);
	}
}
