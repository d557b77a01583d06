/*
 * Tests the SpO2 screens under Robolectric against a test server. A Meter object plays
 * notification frames from a POD oximeter into the screen's GATT callback, and the tests check the
 * displayed values, local storage through Spo2hDao, and the upload. Other tests call
 * BloodOxygenMain.uploadData directly to build the trend, check that a reading the server refuses
 * is still stored, and change the warning ranges through wheel dialogs. The @Before method resets
 * the shared warning settings, logs in a new user, empties the local table and turns on Bluetooth
 * LE, so each test starts with no stored readings.
 */
package com.ralvalix.jkezt.health.spo2h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.TestServer;
import com.ralvalix.jkezt.health.Meter;
import com.ralvalix.jkezt.bluetooth.ble.BleDefinedUUIDs;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.Spo2hDao;
import com.ralvalix.jkezt.healthset.HealthSetStore;
import com.ralvalix.jkezt.hwarning.WarningValueDialog2;
import com.ralvalix.jkezt.model.WarningSettings;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** SpO2 screens against the server stand-in: measure from a played POD oximeter, trend, warning range. */
@RunWith(RobolectricTestRunner.class)
public class Spo2hTest {
	final Context context = RuntimeEnvironment.getApplication();
	final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

	@Before
	public void login() throws Exception {
		// AppState.warningSet is static, so it is replaced before the local settings load.
		// Otherwise a range changed in newRangeIsSavedAndShown would leak into the next test.
		AppState.warningSet = new WarningSettings();
		String mobile = TestServer.loginNewUser(context, "pw1234");
		HealthSetStore.loadLocalSettings(context);
		// Emptying the table lets the exact row counts asserted below start from zero.
		new Spo2hDao(context).deleteAll();
		// The screens need the LE feature and an enabled adapter before they act on the played
		// GATT callbacks.
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(adapter).setEnabled(true);
	}

	/**
	 * Idles 100 ms of looper time and sleeps 20 ms per round, for up to 10 s of real time. It
	 * returns nothing, so a timeout shows up as the caller's next assertion failing.
	 */
	static void until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			SystemClock.sleep(20);
		}
	}

	/**
	 * Builds the dash-joined series that a 30-sample reading is stored as. For example,
	 * thirty("96") gives 30 copies of "96" joined by 29 dashes.
	 */
	static String thirty(String value) {
		return String.join("-", Collections.nCopies(30, value));
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void playedOximeterShowsLevelStoresAndUploads() {
		BloodOxygenMain main = Robolectric.buildActivity(BloodOxygenMain.class).setup().get();
		Meter pod = new Meter("POD", "00:11:22:AA:BB:CD", "0000ffb0-0000-1000-8000-00805f9b34fb",
				BleDefinedUUIDs.Characteristic.KRK_SPO2H_UUID);
		BluetoothGatt gatt = pod.gatt;
		BluetoothGattCharacteristic ch = pod.ch;
		BluetoothGattCallback callback = pod.callback;

		// 30 samples: SpO2 96 %, pulse 72 bpm
		play(pod, 30, 96, 72);
		// After 30 samples the screen shows the last SpO2 and pulse values and the level computed
		// for 96.
		assertEquals("96", text(main, R.id.tv_spo2h));
		assertEquals("72", text(main, R.id.tv_Hz));
		assertEquals("正常", text(main, R.id.bo_state));

		// Storing and uploading happen off the main thread, so the test waits both for the row and
		// for the success toast.
		until(() -> new Spo2hDao(context).findAll().size() == 1 && "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
		SPO2HData stored = (SPO2HData) new Spo2hDao(context).findAll().get(0);
		// Each of the 30 samples adds its SpO2 value to the stored series, so a steady 96 stores
		// thirty("96").
		assertEquals(thirty("96"), stored.getBloodOxygen());
		assertNotNull(stored.getId());
		assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());

		AtomicReference<SPO2HData> fromServer = new AtomicReference<>();
		// Page 0 asks the server for the newest reading. A failed connection fills the reference
		// with an empty SPO2HData, so the id comparison below fails instead of hanging.
		SPO2HAdapter.loadPage(context, 0, null, new Spo2hCallback() {
			public void onDataLoaded(List records, SPO2HData latest) { fromServer.set(latest); }
			public void onConnectFailed(CONNECTSTATE state) { fromServer.set(new SPO2HData()); }
		});
		SPO2HData latest = TestServer.await(fromServer);
		assertEquals(stored.getId(), latest.getId());
		assertEquals(stored.getPulseRate(), latest.getPulseRate());
		// The pulse series of 72s comes back from the server as a single pulse value of "72".
		assertEquals("72", latest.getPulse());

		// off and on again: the probe comes off after 29 samples, which are dropped
		offAndOn(pod);
		// After reconnecting, the state text shows the connection state and no longer shows a
		// level.
		assertEquals("设备已连接", text(main, R.id.bo_state));
		play(pod, 29, 97, 75);
		// This frame differs from the sample frames and makes the screen show the probe text
		// asserted below. The 29 samples before it must not produce a stored row.
		ch.setValue(new byte[] { (byte) 0xAA, 0x55, 0x0F, 0x08, 0x03, 0, 0, 0, 0, 0, 0, 0 });
		callback.onCharacteristicChanged(gatt, ch);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("探头脱落", text(main, R.id.bo_state));
		// off and on again: a second reading
		offAndOn(pod);
		play(pod, 30, 98, 80);
		assertEquals("98", text(main, R.id.tv_spo2h));
		// Only the full 30-sample reading adds a row, so the count goes from 1 to 2, not 3.
		until(() -> new Spo2hDao(context).findAll().size() == 2);
		boolean second = false;
		for (Object row : new Spo2hDao(context).findAll()) {
			second |= thirty("98").equals(((SPO2HData) row).getBloodOxygen());
		}
		assertTrue(second);
	}

	static void play(Meter pod, int samples, int spo2, int pulse) {
		for (int i = 0; i < samples; i++) {
			// Each frame has the pulse in byte 5 and the SpO2 in byte 8, while all other bytes
			// stay fixed. Every frame is delivered, and the looper idles, before the next one.
			pod.ch.setValue(new byte[] { (byte) 0xAA, 0x55, 0x0F, 0x08, 0x01, (byte) pulse, 0x10, 0x00, (byte) spo2, 0x40, 0x1F, 0x00 });
			pod.callback.onCharacteristicChanged(pod.gatt, pod.ch);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static void offAndOn(Meter pod) {
		// Disconnect and reconnect each get one second of looper time, so the screen handles each
		// state change in turn.
		pod.callback.onConnectionStateChange(pod.gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pod.callback.onConnectionStateChange(pod.gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Two readings uploaded from the measure screen; its 趋势 button opens the trend, which lists them. */
	@Test
	public void trendShowsStoredReadings() throws Exception {
		BloodOxygenMain main = Robolectric.buildActivity(BloodOxygenMain.class).setup().get();
		// The tests that upload directly set a device on the screen, as a connected meter would.
		main.device = adapter.getRemoteDevice("00:11:22:AA:BB:CD");
		for (String spo2 : new String[] { "90", "97" }) {
			SPO2HData data = new SPO2HData();
			data.setBloodOxygen(thirty(spo2));
			data.setPulseRate(thirty("65"));
			data.setPi(thirty("0.0"));
			// The count is captured before each upload, so that each pass waits for its own row to
			// be added.
			int before = new Spo2hDao(context).findAll().size();
			BloodOxygenMain.uploadData(main, data);
			until(() -> new Spo2hDao(context).findAll().size() > before);
			Thread.sleep(1100); // distinct createTime
		}
		main.findViewById(R.id.ll_tread).performClick();
		Spo2hThread trend = Robolectric.buildActivity(Spo2hThread.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		// reloaded from the server: newest first and selected, the other below, each with its level
		until(() -> trend.selectedIndex == 0 && trend.adapter.getCount() == 2);
		// The trend reloads from the server, so item 0 is the newer reading of 97, marked selected
		// with flag 1.
		SPO2HData first = (SPO2HData) trend.adapter.getItem(0);
		assertEquals("97", first.getSpo2());
		assertEquals(1, first.getSelectedFlag());
		android.view.View row = trend.adapter.getView(1, null, trend.listView);
		assertEquals("90", ((TextView) row.findViewById(R.id.tv_bsres)).getText().toString());
		// The 90 reading lies below the 94~99 range that the warning screen shows after login, and
		// it gets the low level.
		assertEquals("偏低", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());

		// This button switches the list to pulse. The unit becomes bpm and the rows show the
		// steady 65 pulse.
		trend.findViewById(R.id.pm_btn).performClick();
		assertEquals("bpm", text(trend, R.id.tv_unit));
		row = trend.adapter.getView(0, null, trend.listView);
		assertEquals("65", ((TextView) row.findViewById(R.id.tv_bsres)).getText().toString());

		// the measure screen opened again shows the newest reading
		BloodOxygenMain again = Robolectric.buildActivity(BloodOxygenMain.class).setup().get();
		// A new measure screen loads the newest reading by itself, so the test waits for the value
		// and for the progress dialog to close.
		until(() -> "97".equals(text(again, R.id.tv_spo2h)) && !again.loadingDialog.isProgressShowing());
		assertEquals("97", text(again, R.id.tv_spo2h));
		assertEquals("正常", text(again, R.id.bo_state));
	}

	/** A reading the server refuses is kept on the phone anyway. */
	@Test
	public void refusedUploadIsStillStored() {
		BloodOxygenMain main = Robolectric.buildActivity(BloodOxygenMain.class).setup().get();
		main.device = adapter.getRemoteDevice("00:11:22:AA:BB:CD");
		// With this user id the upload is refused, yet the row is still written locally.
		AppState.userInfo.setUserId("999999999");
		SPO2HData data = new SPO2HData();
		data.setBloodOxygen(thirty("95"));
		data.setPulseRate(thirty("70"));
		data.setPi(thirty("0.0"));
		BloodOxygenMain.uploadData(main, data);
		until(() -> new Spo2hDao(context).findAll().size() == 1);
		assertEquals("上传失败！", ShadowToast.getTextOfLatestToast());
		// The locally stored row has no id, unlike the uploaded row in the first test, which got
		// one.
		assertEquals(null, ((SPO2HData) new Spo2hDao(context).findAll().get(0)).getId());
	}

	@Test
	public void newRangeIsSavedAndShown() {
		Spo2hWarningSetView view = Robolectric.buildActivity(Spo2hWarningSetView.class).setup().get();
		// This is the default SpO2 range, as loaded in @Before.
		assertEquals("94~99", text(view, R.id.tv_bo_content));

		view.findViewById(R.id.ll_jkez_bowarn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WarningValueDialog2 dialog = (WarningValueDialog2) ShadowDialog.getLatestDialog();
		// Meter.drag moves the wheel one value per item, and a negative count moves it down. So -4
		// takes the minimum from 94 to 90.
		Meter.drag((WheelView) dialog.findViewById(R.id.wv_min), -4); // 94 → 90
		dialog.findViewById(R.id.tv_sure).performClick();
		until(() -> "90~99".equals(text(view, R.id.tv_bo_content)));
		assertEquals("90~99", text(view, R.id.tv_bo_content));
		assertEquals(90, AppState.warningSet.bloodOxygen.getMinBloodOxygen());

		// max not above min: refused
		view.findViewById(R.id.ll_jkez_pmwarn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		dialog = (WarningValueDialog2) ShadowDialog.getLatestDialog();
		// A drag of -60 takes the pulse maximum from 90 to 30. That is below the minimum of 40, so
		// the dialog refuses it.
		Meter.drag((WheelView) dialog.findViewById(R.id.wv_max), -60); // 90 → 30, below 40
		dialog.findViewById(R.id.tv_sure).performClick();
		assertEquals("最大值小于最小值,请重新选择", ShadowToast.getTextOfLatestToast());
		// The refused range leaves the pulse text unchanged.
		assertEquals("40~90", text(view, R.id.tv_pm_content));
	}
}
