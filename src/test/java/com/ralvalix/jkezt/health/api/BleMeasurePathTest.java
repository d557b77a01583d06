/*
 * Runs the whole BLE measuring path in a minimal activity. With the BLE feature and adapter
 * enabled, the screen's scan finds a named device. The test then plays the device side through
 * Robolectric's Bluetooth shadows: it hands the screen a connected GATT offering one notifying
 * characteristic. Finally it pushes a notification and checks that exactly one parsed uric acid
 * result reaches the BluetoothMeasureListener. Idling the main looper lets the screen's posted
 * steps run in order.
 */
package com.ralvalix.jkezt.health.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.ralvalix.jkezt.bluetooth.ble.BleDefinedUUIDs;
import com.ralvalix.jkezt.health.utils.BTUaData;
import com.ralvalix.jkezt.health.utils.BluetoothMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.UUID;

/** A BeneCheck meter over BLE: scan, connect, discover, notify; its bytes reach the screen's onMeasureResult. */
@RunWith(RobolectricTestRunner.class)
public class BleMeasurePathTest {

	/** The smallest measuring screen: uric acid, results kept in a list. */
	public static class UaScreen extends HealthMeasureUIActivity {
		final Results results = new Results();

		@Override
		protected void onCreate(Bundle state) {
			super.onCreate(state);
			// The callback is set right after startMeasure; results arrive only later, once the
			// test has driven the scan and the connection.
			startMeasure(HealthMeasureType.BTUATYPE);
			setMeasureCallback(results);
		}
	}

	/**
	 * Each result is stored as a type, state and result triple, so the test can check all three.
	 */
	static final class Results extends ArrayList<Object[]> implements BluetoothMeasureListener {
		public void onStart() {}
		public void onDeviceConnected(BluetoothDevice device) {}
		public void onDeviceDisconnected(BluetoothDevice device) {}
		public void onMeasureResult(HealthMeasureType type, HealthMeasureState state, Object result) {
			add(new Object[] { type, state, result });
		}
	}

	@Test
	public void notificationBytesReachOnMeasureResult() {
		// Set before the activity is built, because the screen starts measuring in onCreate.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		UaScreen screen = Robolectric.buildActivity(UaScreen.class).setup().get();

		// the meter advertises
		BluetoothDevice meter = adapter.getRemoteDevice("00:11:22:AA:BB:CC");
		shadowOf(meter).setName("BeneCheck PLUS");
		// getSingleLeScanCallback expects exactly one registered scan callback. The screen's
		// callback gets the advertisement with RSSI −50 and an empty scan record. A second of
		// idling lets it act on the name.
		shadowOf(adapter).getSingleLeScanCallback().onLeScan(meter, -50, new byte[0]);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		// the app connected; the meter offers its uric acid characteristic
		BluetoothGatt gatt = shadowOf(adapter.getRemoteDevice("00:11:22:AA:BB:CC")).getBluetoothGatts().get(0);
		BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"),
				BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(
				UUID.fromString(BleDefinedUUIDs.Characteristic.URNUUID),
				BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
		// The client configuration descriptor gives the screen a descriptor to write when it turns
		// on notifications.
		ch.addDescriptor(new BluetoothGattDescriptor(BleDefinedUUIDs.Descriptor.CHAR_CLIENT_CONFIG,
				BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(ch);
		shadowOf(gatt).addDiscoverableService(service);
		BluetoothGattCallback callback = shadowOf(gatt).getGattCallback();
		// Reporting the connection lets the screen discover services. 200 ms of idling lets it
		// pick out the characteristic, which the assert below confirms.
		callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(ch, screen.scaleWriteCharacteristic);

		// the meter notifies a reading of 0.42 mmol/L
		ch.setValue(new byte[] { 0x02, 81, 0x2A, (byte) 0xB0, 0x03 });
		callback.onCharacteristicChanged(gatt, ch);
		// Runs the posted work so the result reaches the listener before the asserts.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, screen.results.size());
		assertEquals(HealthMeasureType.BTUATYPE, screen.results.get(0)[0]);
		assertEquals(HealthMeasureState.NOMAL, screen.results.get(0)[1]);
		BTUaData ua = (BTUaData) screen.results.get(0)[2];
		assertEquals(0.42f, ua.getValue(), 0.001f);
		// These five bytes also give 0.42 in the direct MeasureParser test, so the BLE path
		// delivers the parser's own reading.
		assertEquals("4@0", ua.getFacilityModel());
	}
}
