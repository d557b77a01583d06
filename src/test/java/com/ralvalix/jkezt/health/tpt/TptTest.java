/*
 * Tests the temperature screens under Robolectric against a test server, with a new user and an
 * empty local table for each test. A Meter plays thermometer frames into TptMain's GATT callback,
 * and the tests check the level text, the stored row and the upload, plus how a surface reading
 * opens SpaceMain. Other tests cover manual entry through TptInput and its value dialog, the
 * refusals of a future date and of an inverted range, and the trend after three uploads. The
 * helpers until() and serverReadings() bridge to the asynchronous server by idling the main looper
 * and waiting on callback results.
 */
package com.ralvalix.jkezt.health.tpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.TestServer;
import com.ralvalix.jkezt.health.Meter;
import com.ralvalix.jkezt.bluetooth.ble.BleDefinedUUIDs;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.TptDao;
import com.ralvalix.jkezt.healthset.HealthSetStore;
import com.ralvalix.jkezt.hwarning.ValueRangeDialog;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.time.Duration;
import java.util.ArrayList;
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

/** The temperature screens against the server stand-in, with a fresh user logged in. */
@RunWith(RobolectricTestRunner.class)
public class TptTest {
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void login() throws Exception {
		HealthSetStore.loadLocalSettings(context);
		new TptDao(context).deleteAll(); // the database stays open across tests
		// The new user is logged in after the local table is emptied, so the server and the phone
		// both start with no readings.
		TestServer.loginNewUser(context, "pw1234");
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Lets the main looper run until the server's answer has arrived (10 s at most). */
	static void until(BooleanSupplier done) {
		// Each round idles 100 ms of looper time and sleeps 20 ms. An interrupt ends the wait
		// early, and the caller's assertion then decides.
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
			idle(100);
			try { Thread.sleep(20); } catch (InterruptedException e) { break; }
		}
	}

	TptMain openMain() {
		TptMain main = Robolectric.buildActivity(TptMain.class).setup().get();
		// TptMain loads its first page from the server on creation. Tests that count dataList need
		// that load to have finished first.
		until(() -> !main.loadingDialog.isProgressShowing()); // the first page has come
		return main;
	}

	/** The server's readings of this user, newest first (through the screens' own page request). */
	List<?> serverReadings() {
		AtomicReference<List<?>> got = new AtomicReference<>();
		// Page 0 with no reference record returns the whole list. A failed connection returns an
		// empty list, so an assertion fails instead of the wait hanging.
		TptRequests.loadPageList(context, 0, null, new TptCallback() {
			public void onDataReady(List list, TptData data) { got.set(list); }
			public void onStateChanged(CONNECTSTATE state) { got.set(java.util.Collections.emptyList()); }
		});
		return TestServer.await(got);
	}

	@Test
	public void thermometerReadingShowsItsLevelIsStoredAndUploaded() {
		// Only this test plays a meter, so only it enables Bluetooth LE.
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		TptMain main = openMain();

		Meter meter = new Meter("IR Thermo 01", "00:11:22:AA:BB:CD", "0000fec7-0000-1000-8000-00805f9b34fb",
				BleDefinedUUIDs.Characteristic.JCBTemperatureUUID);
		BluetoothGatt gatt = meter.gatt;
		BluetoothGattCharacteristic ch = meter.ch;
		BluetoothGattCallback callback = meter.callback;

		// a forehead reading of 38.2 ℃: moderate fever
		ch.setValue("^00038.2C\r".getBytes());
		callback.onCharacteristicChanged(gatt, ch);
		idle(100);
		// A reading of 38.2 gets the moderate-fever level text.
		assertEquals("中度发烧", main.resultText.getText().toString());
		assertEquals("", main.targetLabelView.getText().toString()); // the first reading: nothing to compare with
		// Storing and uploading finish asynchronously, and the new row then joins dataList.
		until(() -> main.dataList.size() == 1);

		List<?> stored = new TptDao(context).findAll();
		assertEquals(1, stored.size());
		TptData row = (TptData) stored.get(0);
		assertEquals("38.2", row.getValue());
		// Level 3 matches the moderate-fever text, and upload state 1 marks the row as uploaded.
		assertEquals(3, row.getLevel());
		assertEquals(1, row.getUploadState());
		assertEquals("13@0", row.getRemark());
		assertEquals(row.getId(), main.dataList.get(0).getId());
		// The row counts as on the server only if a server reading has both the same id and the
		// value 38.2.
		boolean onServer = false;
		for (Object o : serverReadings())
			onServer |= row.getId().equals(((TptData) o).getId()) && "38.2".equals(((TptData) o).getValue());
		assertEquals(true, onServer);

		// a surface reading (97.7 ℉) opens the ambient screen and is not kept
		ch.setValue("^00197.7F\r".getBytes());
		// The frame ends in F. 97.7 ℉ converts to (97.7 − 32) × 5 / 9 = 36.5 ℃, which the ambient
		// screen shows.
		callback.onCharacteristicChanged(gatt, ch);
		idle(100);
		SpaceMain space = Robolectric.buildActivity(SpaceMain.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("36.5℃", ((TextView) space.findViewById(R.id.space_result)).getText().toString());
		// The surface reading opens another screen but adds nothing to dataList.
		assertEquals(1, main.dataList.size());
	}

	@Test
	public void manualValueIsSavedAndFutureTimeOrInvertedRangeRefused() {
		TptMain main = openMain();
		main.findViewById(R.id.ll_input).performClick();
		// The started Intent is kept, so the result can be fed back to TptMain under the same
		// request below.
		Intent asked = shadowOf(main).getNextStartedActivity();
		TptInput input = Robolectric.buildActivity(TptInput.class, asked).setup().get();

		// the value picker: 37.6 ℃
		ListView list = (ListView) input.findViewById(R.id.listview);
		// Clicking row 2 opens the value dialog, whose two wheels are set directly here. 37 and 6
		// are read back as 37.6.
		list.performItemClick(null, 2, 2);
		ValueRangeDialog dialog = (ValueRangeDialog) ShadowDialog.getLatestDialog();
		dialog.setMaxValue(37);
		dialog.setMinValue(6);
		dialog.findViewById(R.id.tv_sure).performClick();
		assertEquals(37.6f, input.state.getTemperature(), 0.001f);

		// a time one day ahead is refused
		input.datePicker.updateDate(input.year + 1, 0, 1);
		// A date a year ahead is refused with a toast, and no result is set.
		input.findViewById(R.id.btn_save).performClick();
		assertEquals("超过当前年限,请重新设置", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(input).getResultIntent());

		// DatePicker months count from 0, so input.month - 1 restores the current date. The 0
		// above means January.
		input.datePicker.updateDate(input.year, input.month - 1, input.day);
		input.findViewById(R.id.btn_save).performClick();
		until(() -> shadowOf(input).getResultIntent() != null);
		TptData saved = (TptData) shadowOf(input).getResultIntent().getSerializableExtra("TptInput");
		assertEquals("37.6", saved.getValue());
		assertNotNull(saved.getId());
		// Level 2 is the low-fever level, which main also shows once it receives the result.
		assertEquals(2, saved.getLevel());
		assertEquals(1, serverReadings().size());
		// The result is delivered with TptInput.counter as the request code. TptMain then puts the
		// entered reading first in dataList.
		shadowOf(main).receiveResult(asked, TptInput.counter, shadowOf(input).getResultIntent());
		assertEquals(saved.getId(), main.dataList.get(0).getId());
		assertEquals("低烧", main.resultText.getText().toString());

		// the range screen refuses a high limit under the low one
		TptWarningSetView ranges = Robolectric.buildActivity(TptWarningSetView.class).setup().get();
		// The low limit is set to 36.5, so a high limit of 36.0 from wheels 36 and 0 is below it.
		ranges.lowContentText.setText("36.5");
		ranges.findViewById(R.id.ll_jkez_warn).performClick();
		ValueRangeDialog high = (ValueRangeDialog) ShadowDialog.getLatestDialog();
		high.setMaxValue(36);
		high.setMinValue(0);
		high.findViewById(R.id.tv_sure).performClick();
		assertEquals("最大值不能小于最小值", ShadowToast.getTextOfLatestToast());
		// The refused value leaves the high-limit text at 37.5.
		assertEquals("37.5", ranges.contentText.getText().toString());
		// a valid one is saved through the server
		ranges.findViewById(R.id.ll_jkez_warn).performClick();
		high = (ValueRangeDialog) ShadowDialog.getLatestDialog();
		// Wheels 38 and 2 give 38.2, which is above the low limit. It is saved on the server and
		// in AppState.
		high.setMaxValue(38);
		high.setMinValue(2);
		high.findViewById(R.id.tv_sure).performClick();
		until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		assertEquals(38.2f, AppState.warningSet.temperature.getEtgw(), 0.001f);
	}

	@Test
	public void trendShowsStoredReadingsAndSwipingToTheOldestHolds() {
		String[] values = { "36.4", "37.8", "39.5" };
		for (int i = 0; i < 3; i++) {
			TptData d = new TptData();
			d.setValue(values[i]);
			// The readings fall on consecutive days, with 39.5 the newest.
			d.setCreateTime("2024-03-0" + (i + 1) + " 08:00:00");
			AtomicReference<Object> done = new AtomicReference<>();
			TptRequests.uploadEtgData(context, d, new TptCallback() {
				public void onDataReady(List list, TptData data) { done.set(data); }
				public void onStateChanged(CONNECTSTATE state) { done.set(state); }
			});
			// The callback hands back the same TptData that was sent, and a failed state would
			// make this assertEquals fail.
			assertEquals(d, TestServer.await(done));
		}
		TptMain main = openMain();
		assertEquals(3, main.dataList.size());

		// drag rightwards, towards older records, past the oldest
		View.OnTouchListener touch = shadowOf(main.viewPager).getOnTouchListener();
		// A DOWN at x 300 and a MOVE to x 400 make a rightward drag. That direction moves towards
		// older records.
		touch.onTouch(main.viewPager, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
		touch.onTouch(main.viewPager, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 400, 100, 0));
		// Each of the five steps back gets one second of looper time. Stepping past the oldest
		// record makes TptMain ask the server for an earlier page.
		for (int i = 0; i < 5; i++) {
			main.viewPager.setCurrentItem(main.viewPager.getCurrentItem() - 1, false);
			idle(1000);
		}
		until(() -> !main.loadingDialog.isProgressShowing()); // past the oldest it asks the server for more
		// The server has nothing older, so dataList keeps the same three records with the newest
		// first.
		assertEquals(3, main.dataList.size());
		assertEquals("39.5", main.dataList.get(0).getValue());

		main.findViewById(R.id.ll_tread).performClick();
		TptTread tread = Robolectric.buildActivity(TptTread.class, shadowOf(main).getNextStartedActivity()).setup().get();
		idle(1000);
		// The trend list has two rows besides the three readings.
		assertEquals(3, tread.listView.getAdapter().getCount() - 2);
		tread.listView.performItemClick(null, 3, 3);
		// Clicking list position 3 selects the third displayed record and sets its flag to 1.
		assertEquals(1, ((TptData) tread.displayList.get(2)).getFlag());
		List<Bitmap> icons = new ArrayList<>();
		// The chart is drawn onto an offscreen canvas that records each drawBitmap call, so the
		// test can count the point icons.
		tread.threadView.draw(new Canvas(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawBitmap(Bitmap b, float x, float y, Paint paint) { icons.add(b); }
		});
		assertEquals(3, icons.size()); // one point a reading
	}
}
