/*
 * Drives the blood sugar screens under Robolectric, with a new user from Meter.login before each
 * test: a BLE meter notification fed through Meter's GATT callback, a manual entry built from
 * period and value pickers, the value screen's checks, the trend filtered by period and fetched
 * again by month, and the warning range dialog. Screens built separately are linked by passing
 * started intents in and handing results back with receiveResult. Server state is seeded and read
 * back through BsRepository, and the listener helper collects either a list, a single reading or a
 * failure state into one reference.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.*;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.TestServer;
import com.ralvalix.jkezt.health.Meter;
import com.ralvalix.jkezt.bluetooth.ble.BleDefinedUUIDs;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.BsDao;
import com.ralvalix.jkezt.healthset.HealthSetStore;
import com.ralvalix.jkezt.model.WarningSettings;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import java.time.Duration;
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

/** Blood sugar screens against the server stand-in: meter and manual readings, trend, ranges. */
@RunWith(RobolectricTestRunner.class)
public class BsScreensTest {
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void login() throws Exception {
		Meter.login(); // a new user, no readings kept from other tests
	}

	/**
	 * Advances the main looper in 100 ms steps for up to 10 s of wall time, with no sleep and no
	 * assertion. A timeout ends quietly, so the assertions that follow each call are what fail.
	 */
	static void until(BooleanSupplier done) {
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end;)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void meterReadingShowsItsLevelIsStoredAndUploaded() {
		// BLE support and an enabled adapter are set before BsMain is built, so the screen starts
		// with Bluetooth available.
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BsMain main = Robolectric.buildActivity(BsMain.class).setup().get();
		Meter meter = new Meter("BeneCheck PLUS", "00:11:22:AA:BB:CD", BleDefinedUUIDs.Characteristic.URNUUID);
		meter.ch.setValue(new byte[] { 0x02, 65, 0x38, (byte) 0xC0, 0x03 }); // 5.6 mmol/L, no period yet
		// Calls the GATT callback directly, as the Bluetooth stack would on a notification of the
		// new characteristic value.
		meter.callback.onCharacteristicChanged(meter.gatt, meter.ch);
		until(() -> !new BsDao(main).getAll().isEmpty());
		// After the row appears, two more seconds of looper time let the upload reply set the
		// row's server id, which is asserted below.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("请选择时间", main.resultView.getText().toString());
		assertEquals("5.6", main.targetView.getText().toString());
		assertNotNull(((BsData) new BsDao(main).getAll().get(0)).getServerId()); // the server's id

		main.beforeMealButton.performClick(); // 餐前, confirmed on BsTimeType
		BsTimeType confirm = Robolectric.buildActivity(BsTimeType.class, shadowOf(main).getNextStartedActivity()).setup().get();
		confirm.findViewById(R.id.tv_sure).performClick();
		// The period change is awaited by its toast, since the level text is updated only after
		// the change is saved.
		until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("正常", main.resultView.getText().toString());

		AtomicReference<Object> page = new AtomicReference<>(); // what the server holds
		BsRepository.findPageList(context, 0, null, listener(page));
		BsData d = (BsData) ((List) TestServer.await(page)).get(0);
		assertEquals("5.6", d.getValue());
		// 2 is the value the before-meal choice stores; the manual test asserts the same value for
		// rl_bmeal.
		assertEquals(2, d.getTimeType());
	}

	static BsLoadListener listener(AtomicReference<Object> done) {
		return new BsLoadListener() {
			public void onStateChanged(CONNECTSTATE state) { done.set(state); }
			// A list is stored when one comes back, otherwise the single reading, so one reference
			// serves both page loads and uploads. A failure state stored here fails the casts and
			// equality checks that callers apply.
			public void onDataLoaded(List list, BsData data) { done.set(list != null ? list : data); }
		};
	}

	/** Drags a wheel of the latest dialog by some items (up = later items) and lets it settle. */
	static void drag(int wheelId, int items) {
		// Idling first lets the dialog opened by the preceding click exist before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		Meter.drag((WheelView) ShadowDialog.getLatestDialog().findViewById(wheelId), items);
	}

	@Test
	public void manualEntryForAChosenPeriodShowsItsLevelAndIsUploaded() {
		BsMain main = Robolectric.buildActivity(BsMain.class).setup().get();
		main.findViewById(R.id.ll_input).performClick();
		Intent entry = shadowOf(main).getNextStartedActivityForResult().intent;
		BsInput input = Robolectric.buildActivity(BsInput.class, entry).setup().get();
		ListView rows = (ListView) input.findViewById(R.id.listview);

		rows.performItemClick(null, 2, 2); // 测量时段
		Intent period = shadowOf(input).getNextStartedActivityForResult().intent;
		BsInputTimeType types = Robolectric.buildActivity(BsInputTimeType.class, period).setup().get();
		types.findViewById(R.id.rl_bmeal).performClick();
		shadowOf(input).receiveResult(period, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());

		// Row 2 sets the period and row 3 the value; the wheel moves three items up from its
		// starting value.
		rows.performItemClick(null, 3, 3); // 测量结果: 4.5 → 7.5
		drag(R.id.wv_max, 3);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();

		input.findViewById(R.id.btn_save).performClick();
		until(input::isFinishing);
		shadowOf(main).receiveResult(entry, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
		// Two seconds of looper time after the result let the upload finish, so the stored row has
		// a server id.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		assertEquals("偏高", main.resultView.getText().toString());
		assertEquals("7.5", main.targetView.getText().toString());
		BsData d = (BsData) new BsDao(main).getAll().get(0);
		assertEquals(2, d.getTimeType());
		assertEquals("7.5", d.getValue());
		assertNotNull(d.getServerId());
	}

	@Test
	public void valueScreenRefusesAnEmptyOrOutOfRangeValue() {
		Intent request = new Intent(context, BsInputValue.class).putExtra(BsInputValue.extraKey, "");
		BsInputValue screen = Robolectric.buildActivity(BsInputValue.class, request).setup().get();
		// The empty string and 33.4 are both refused with the same toast while the screen stays
		// open; 6.2 is then accepted and returned under extraKey.
		for (String refused : new String[] { "", "33.4" }) {
			screen.editText.setText(refused);
			screen.findViewById(R.id.tv_sure).performClick();
			assertEquals("请输入有效值", ShadowToast.getTextOfLatestToast());
			assertFalse(screen.isFinishing());
		}
		screen.editText.setText("6.2");
		screen.findViewById(R.id.tv_sure).performClick();
		assertEquals("6.2", shadowOf(screen).getResultIntent().getStringExtra(BsInputValue.extraKey));
	}

	/** Uploads a reading by hand through the app's repository. */
	void upload(String value, int period) {
		BsData d = new BsData();
		d.setValue(value);
		d.setTimeType(period);
		// The current time keeps both uploads in this month, which the month fetch at the end of
		// trendShowsTheReadingsByPeriodAndByMonth needs.
		d.setDateTime(DateUtils.now());
		AtomicReference<Object> done = new AtomicReference<>();
		BsRepository.uploadBdsRecord(context, d, listener(done));
		// Passes only if the listener got the reading that was sent, and not a list or a failure
		// state.
		assertEquals(d, TestServer.await(done));
	}

	static String values(BsTread tread) {
		StringBuilder sb = new StringBuilder();
		for (Object o : tread.displayData)
			sb.append(((BsData) o).getValue()).append(' ');
		// trim drops the space left after the last value, so one reading gives "7.5" and two give
		// "5.6 7.5".
		return sb.toString().trim();
	}

	@Test
	public void trendShowsTheReadingsByPeriodAndByMonth() {
		upload("5.6", 1);
		upload("7.5", 2);
		// With the DAO emptied, BsMain can hold two records only by loading them from the server.
		new BsDao(context).deleteAll();
		BsMain main = Robolectric.buildActivity(BsMain.class).setup().get();
		until(() -> main.records.size() == 2);
		main.findViewById(R.id.ll_tread).performClick();
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		BsTread tread = Robolectric.buildActivity(BsTread.class, request).setup().get();
		until(() -> tread.adapter != null && tread.adapter.getCount() == 2);
		// The order of the two readings is not fixed, so either order is accepted.
		assertTrue(values(tread).matches("5.6 7.5|7.5 5.6"));

		tread.findViewById(R.id.ll_other).performClick(); // 餐前 only
		Intent choose = shadowOf(tread).getNextStartedActivityForResult().intent;
		BsOtherType types = Robolectric.buildActivity(BsOtherType.class, choose).setup().get();
		types.findViewById(R.id.rl_bmeal).performClick();
		shadowOf(tread).receiveResult(choose, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
		assertEquals("7.5", values(tread));
		assertEquals(1, tread.adapter.getCount());
		assertEquals("餐前", text(tread, R.id.tv_other));

		// The DAO is emptied again, so the two rows awaited below can only come from the month
		// fetch.
		new BsDao(context).deleteAll(); // the month's readings come back from findMonthList
		tread.findViewById(R.id.ll_date).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
		until(() -> new BsDao(context).getAll().size() == 2);
		assertEquals(2, new BsDao(context).getAll().size());
	}

	@Test
	public void periodRangeIsSavedAndAMaxBelowMinRefused() {
		AppState.warningSet = new WarningSettings();
		HealthSetStore.loadLocalSettings(context); // as at start
		BsWarningSetView screen = Robolectric.buildActivity(BsWarningSetView.class).setup().get();
		assertEquals("4.4~6.1", text(screen, R.id.tv_b_meal_content));
		screen.findViewById(R.id.ll_jkez_bs_beforemealwarn).performClick();
		// Each item is 0.1 here: 6.1 + 5 × 0.1 = 6.6.
		drag(R.id.wv_max, 5); // 6.1 → 6.6
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
		until(() -> AppState.warningSet.bloodSugar.getAcMax() == 6.6f);
		assertEquals(4.4f, AppState.warningSet.bloodSugar.getAcMin(), 0.001f);
		assertEquals("4.4~6.6", text(screen, R.id.tv_b_meal_content));

		screen.findViewById(R.id.ll_jkez_aftersleepwarn).performClick();
		drag(R.id.wv_max, -30); // 6.1 → 3.1, below 3.9
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
		assertEquals("最大值小于最小值,请重新选择", ShadowToast.getTextOfLatestToast());
		// The refused maximum leaves the after-sleep range as it was.
		assertEquals("3.9~6.1", text(screen, R.id.tv_a_sleep_content));
	}
}
