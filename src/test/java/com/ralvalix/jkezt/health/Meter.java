package com.ralvalix.jkezt.health;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ralvalix.jkezt.TestServer;
import com.ralvalix.jkezt.bluetooth.ble.BleDefinedUUIDs;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.healthset.HealthSetStore;
import com.ralvalix.jkezt.healthset.LoginRequest;
import com.ralvalix.jkezt.model.WarningSettings;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/** For the measure screens' tests: a fresh logged-in user, and a meter played over BLE as in api/BleMeasurePathTest. */
public final class Meter {
	/**
	 * Kept public so tests can send more notifications through the same connection.
	 */
	public final BluetoothGatt gatt;
	public final BluetoothGattCharacteristic ch;
	public final BluetoothGattCallback callback;

	/** Registers a user on the server stand-in and logs in through healthset.LoginRequest. */
	public static void login() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Each call registers a new user, so the tests do not share an account.
		TestServer.loginNewUser(context, "secret1");
		// the database stays open across tests: drop what earlier tests, and their late replies, left in it
		LoginRequest.clearLocalData(context);
	}

	/** Bluetooth LE on: call before the screen starts scanning. */
	public static void enableBle() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
	}

	/** The named meter advertises, the screen connects, the meter offers its notifying characteristic. */
	public Meter(String name, String address, String characteristic) {
		// The default service UUID is the one BleMeasurePathTest offers.
		this(name, address, "0000fff0-0000-1000-8000-00805f9b34fb", characteristic);
	}

	/** The same, with the meter's own service. */
	public Meter(String name, String address, String serviceUuid, String characteristic) {
		TestServer.settle();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice meter = adapter.getRemoteDevice(address);
		shadowOf(meter).setName(name);
		// getSingleLeScanCallback needs the screen to have started exactly one LE scan. That is
		// why enableBle must come first.
		shadowOf(adapter).getSingleLeScanCallback().onLeScan(meter, -50, new byte[0]);
		// Gives the screen time to react to the scan result by connecting. Before that there is no
		// gatt to fetch.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		gatt = shadowOf(adapter.getRemoteDevice(address)).getBluetoothGatts().get(0);
		BluetoothGattService service = new BluetoothGattService(UUID.fromString(serviceUuid),
				BluetoothGattService.SERVICE_TYPE_PRIMARY);
		ch = new BluetoothGattCharacteristic(UUID.fromString(characteristic),
				BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
		// The client config descriptor lets the screen write to it to turn on notifications.
		ch.addDescriptor(new BluetoothGattDescriptor(BleDefinedUUIDs.Descriptor.CHAR_CLIENT_CONFIG,
				BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(ch);
		// The service must be discoverable before the connected callback, which is what starts
		// discovery.
		shadowOf(gatt).addDiscoverableService(service);
		callback = shadowOf(gatt).getGattCallback();
		callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	/** The meter notifies these bytes; number animations get time to end. */
	public void send(byte[] value) {
		ch.setValue(value);
		callback.onCharacteristicChanged(gatt, ch);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Drags a range dialog's wheel by a number of items (up = later items), as HealthWarningTest does. */
	public static void drag(WheelView wheel, int items) {
		// Takes one item as a fifth of the wheel's height. For a 500 px wheel and 2 items the
		// finger moves from 200 to 0.
		float from = 200, to = 200 - items * wheel.getHeight() / 5f;
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 3; i++) {
			// Spaces the three events 1 s apart on the clock, so each has its own time stamp.
			SystemClock.sleep(1000);
			long now = SystemClock.uptimeMillis();
			MotionEvent e = MotionEvent.obtain(now, now, actions[i], 50, i == 0 ? from : to, 0);
			wheel.dispatchTouchEvent(e);
			e.recycle();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** The health settings the server holds for the user, fetched afresh. */
	public static WarningSettings serverSettings() {
		// A fresh object ensures the returned settings can only come from this fetch.
		AppState.warningSet = new WarningSettings();
		AtomicReference<Boolean> done = new AtomicReference<>();
		new HealthSetStore().fetchHealthSet(RuntimeEnvironment.getApplication(), () -> done.set(true));
		TestServer.await(done);
		return AppState.warningSet;
	}

	/** Idles the main looper until the condition holds (10 s at most). */
	public static boolean until(Callable<Boolean> condition) throws Exception {
		// The limit is wall-clock time. The condition is checked once more after the loop, so
		// success on the last pass still counts.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// Real time lets other threads, such as server replies, make progress between looper
			// passes.
			Thread.sleep(20);
		}
		return condition.call();
	}
}
