/*
 * Drives the blood pressure activities under Robolectric against TestServer, with a new user
 * logged in before each test. Readings arrive three ways: a shadow classic Bluetooth cuff whose
 * socket input is fed frames, manual entry through BpInput's wheel dialog, and direct BpApi
 * uploads. The tests then check the result text, the local BpDao table and the server's list.
 * until drives the main looper and real time together, because uploads and server replies finish
 * on other threads. Input limits, the trend chart's drawing and selection, a changed warning
 * range, offline paging and the landscape month sync are covered too.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.TestServer;
import com.ralvalix.jkezt.bluetoothUtil.BluetoothAdapterUtil;
import com.ralvalix.jkezt.bluetoothUtil.BluetoothClientService;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.BpDao;
import com.ralvalix.jkezt.health.warning.InputListData;
import com.ralvalix.jkezt.healthset.HealthSetStore;
import com.ralvalix.jkezt.model.WarningSettings;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import java.lang.reflect.Field;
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
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The blood pressure screens against the server stand-in, with a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class BpScreensTest {
	final Context context = RuntimeEnvironment.getApplication();
	BpMain main;
	/**
	 * The socket that play writes cuff frames into; it is set only by connectCuff, so play needs
	 * connectCuff first.
	 */
	BluetoothSocket cuff;

	@Before
	public void logIn() throws Exception {
		// warningSet is static, so a fresh one keeps a limit changed by one test from carrying
		// into the next.
		AppState.warningSet = new WarningSettings();
		String mobile = TestServer.loginNewUser(context, "bp1234");
		HealthSetStore.loadLocalSettings(context); // 90~139 / 60~89 / 40~160
	}

	/**
	 * Advances the main looper 100 ms and sleeps 20 ms of real time each round, so posted UI work
	 * and background network threads both progress, for up to 10 s of wall clock. The final assert
	 * fails with "timed out" if the condition never held; an interrupt ends the wait early and
	 * goes straight to that assert.
	 */
	static void until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try { Thread.sleep(20); } catch (InterruptedException e) { break; }
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/**
	 * setup brings the activity to resumed, and the wait for the progress to close makes sure its
	 * first load is done before the test acts.
	 */
	void openMain() {
		main = Robolectric.buildActivity(BpMain.class).setup().get();
		until(() -> !main.loadingHelper.isProgressShowing());
	}

	/** The cuff "Fmd Blood Pressure" is found and connected through the classic Bluetooth service. */
	void connectCuff() throws Exception {
		TestServer.settle();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
		shadowOf(device).setName("Fmd Blood Pressure");
		// The app learns of the device through its own ACTION_FOUND_DEVICE broadcast carrying it
		// under "DEVICE"; the idle delivers that broadcast.
		context.sendBroadcast(new Intent("ACTION_FOUND_DEVICE").putExtra("DEVICE", device));
		shadowOf(Looper.getMainLooper()).idle();
		BluetoothClientService service = Robolectric.setupService(BluetoothClientService.class);
		// messageHandler is private, so reflection reaches it; the test then posts message 2 with
		// the socket as its object, and this is what hands the service its connected socket.
		Field handler = BluetoothClientService.class.getDeclaredField("messageHandler");
		handler.setAccessible(true);
		cuff = device.createInsecureRfcommSocketToServiceRecord(BluetoothAdapterUtil.serviceUuid);
		Message.obtain((Handler) handler.get(service), 2, cuff).sendToTarget();
		// The wait ends once the screen holds the device, which means play can start feeding
		// frames.
		until(() -> main.bluetoothDevice != null);
	}

	/** The cuff resets (the app answers with its empty command), then sends a result frame. */
	void play(int high, int low, int pulse) throws Exception {
		// Earlier broadcasts are cleared, so the wait below can only match the answer to this
		// reset frame.
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		shadowOf(cuff).getInputStreamFeeder().write(new byte[] { 0x04, (byte) 0xFF, (byte) 0xB0, (byte) 0xB3 });
		until(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "ACTION_DATA_TO_SERVICE".equals(i.getAction())));
		// High, low and pulse are cast to bytes, so values above 127, such as 150 or 190, travel
		// as negative Java bytes; the frame carries them unsigned.
		shadowOf(cuff).getInputStreamFeeder().write(new byte[] { 0x08, (byte) 0xFF, (byte) 0xB8, 0, (byte) high, (byte) low, (byte) pulse });
	}

	/** A reading uploaded by hand through BpApi (as BpInput does). */
	void upload(int high, int low, String time) {
		BpData data = new BpData();
		data.setHighPressure(high);
		data.setLowPressure(low);
		data.setPulse(70);
		data.setMeasureTime(time);
		// The callback may run on another thread. TestServer.await blocks until the reference is
		// set, and the assert accepts only success, because a failure stores a CONNECTSTATE.
		AtomicReference<Object> done = new AtomicReference<>();
		BpApi.uploadBpData(context, data, new BpLoadCallback2() {
			public void onLoadFailed(CONNECTSTATE s) { done.set(s); }
			public void onLoadSuccess(List<BpData> l, BpData d) { done.set(d); }
		});
		assertTrue(TestServer.await(done) instanceof BpData);
	}

	/**
	 * Reads page 0 of the server list; a failure becomes an empty list, so has() then fails the
	 * caller's assert.
	 */
	List<BpData> serverReadings() {
		AtomicReference<List<BpData>> got = new AtomicReference<>();
		BpApi.loadPageList(context, 0, null, new BpLoadCallback2() {
			public void onLoadFailed(CONNECTSTATE s) { got.set(new ArrayList<BpData>()); }
			public void onLoadSuccess(List<BpData> list, BpData first) { got.set(list); }
		});
		return TestServer.await(got);
	}

	/**
	 * Only readings with a server id count, so a row stored locally but never uploaded does not
	 * match.
	 */
	static boolean has(List<?> readings, int high, int low, int pulse) {
		for (Object o : readings) {
			BpData d = (BpData) o;
			if (d.getHighPressure() == high && d.getLowPressure() == low && d.getPulse() == pulse && d.getServerId() != null)
				return true;
		}
		return false;
	}

	@Test
	public void meterReadingShowsWithLevelIsStoredAndReachesServer() throws Exception {
		openMain();
		connectCuff();
		// 150/95 lies above the loaded 139 and 89 limits.
		play(150, 95, 80);
		// wait for this reading, not a late reply to an earlier test's upload
		until(() -> ShadowToast.showedToast("数据上传成功") && has(new BpDao(context).getAll(), 150, 95, 80));
		// For this reading the result text is 轻度, the newest row has level 3 and upload state 1,
		// and the server list holds the same reading.
		assertEquals("轻度", main.resultText.getText().toString());
		List stored = new BpDao(context).getAll();
		assertTrue(has(stored, 150, 95, 80));
		assertEquals(3, ((BpData) stored.get(0)).getLevel());
		assertEquals(1, ((BpData) stored.get(0)).getUploadState());
		assertTrue(has(serverReadings(), 150, 95, 80));

		// a high systolic pressure over a diastolic below 60 is hypertension, not low pressure
		play(190, 55, 80);
		until(() -> has(new BpDao(context).getAll(), 190, 55, 80));
		assertEquals("重度", main.resultText.getText().toString());
		// The level is checked on every row with 190, so the assert does not depend on the order
		// of rows in the table.
		for (Object o : new BpDao(context).getAll())
			if (((BpData) o).getHighPressure() == 190) assertEquals(5, ((BpData) o).getLevel());
	}

	/** Moves a wheel by some items (up = later items) and lets it settle. */
	static void drag(WheelView wheel, int items) {
		// The finger moves a fifth of the wheel's height per item from y = 200, upward for
		// positive items; for example, a 250-pixel wheel and 21 items end the move at 200 − 21 ×
		// 50 = −850.
		float from = 200, to = 200 - items * wheel.getHeight() / 5f;
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 3; i++) {
			// Each event is 1 s apart on the clock, and the 2 s idle after the up event lets the
			// wheel's scroll settle.
			SystemClock.sleep(1000);
			long now = SystemClock.uptimeMillis();
			wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], 50, i == 0 ? from : to, 0));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void manualReadingFromTheWheelIsUploadedAndShownOnMain() {
		openMain();
		main.findViewById(R.id.ll_input).performClick();
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		BpInput input = Robolectric.buildActivity(BpInput.class, request).setup().get();
		((ListView) input.findViewById(R.id.listview)).performItemClick(null, 2, 2);
		// The idle lets the row click open its wheel dialog, which is then fetched as the latest
		// dialog.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog wheels = ShadowDialog.getLatestDialog();
		drag((WheelView) wheels.findViewById(R.id.wv_pcp), 21); // 139 → 160
		wheels.findViewById(R.id.tv_sure).performClick();
		assertEquals("160", ((InputListData) input.adapter.getItem(2)).getValue());

		input.findViewById(R.id.btn_save).performClick();
		until(input::isFinishing);
		// Activities built separately do not pass results to each other, so main gets BpInput's
		// result by hand.
		shadowOf(main).receiveResult(request, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
		assertEquals("中度", main.resultText.getText().toString());
		// The saved reading pairs the wheel's 160 with 99 and 69, which the test never set; both
		// the local table and the server hold it with a server id.
		assertTrue(has(new BpDao(context).getAll(), 160, 99, 69));
		assertTrue(has(serverReadings(), 160, 99, 69));
	}

	@Test
	public void emptyOrOutOfRangeValueIsRefused() {
		Intent intent = new Intent(context, BpInputValue.class).putExtra("title", "收缩压").putExtra(BpInputValue.valueKey, "");
		BpInputValue screen = Robolectric.buildActivity(BpInputValue.class, intent).setup().get();
		EditText value = (EditText) screen.findViewById(R.id.et_value);
		// Empty, 49 and 256 are each refused with the same toast, and the screen stays open; 120
		// is then accepted and returned under valueKey.
		for (String bad : new String[] { "", "49", "256" }) {
			value.setText(bad);
			screen.findViewById(R.id.tv_sure).performClick();
			assertEquals("请输入有效值", ShadowToast.getTextOfLatestToast());
			assertFalse(screen.isFinishing());
		}
		value.setText("120");
		screen.findViewById(R.id.tv_sure).performClick();
		assertTrue(screen.isFinishing());
		assertEquals("120", shadowOf(screen).getResultIntent().getStringExtra(BpInputValue.valueKey));
	}

	/** Keeps where the chart draws its level icons. */
	static final class IconCanvas extends Canvas {
		/**
		 * The top-left corners of the drawn bitmaps, in drawing order; drawBitmap below only
		 * records them and never draws.
		 */
		final List<PointF> at = new ArrayList<PointF>();
		IconCanvas() { super(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888)); }
		@Override
		public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) { at.add(new PointF(left, top)); }
	}

	@Test
	public void trendChartShowsStoredReadingsAndTapSelects() {
		// Two uploads a day apart, at 06:30 and 20:15; the trend list shows the newer one, 118,
		// first.
		upload(128, 82, "2024-05-01 06:30:00");
		upload(118, 76, "2024-05-02 20:15:00");
		openMain();
		main.findViewById(R.id.ll_tread).performClick();
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		BpTread tread = Robolectric.buildActivity(BpTread.class, request).setup().get();
		until(() -> tread.filteredRecords.size() == 2 && tread.adapter != null && tread.adapter.getCount() == 2);
		assertEquals(118, ((BpData) tread.filteredRecords.get(0)).getHighPressure());

		View chart = tread.chartView;
		chart.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, 800, 400);
		IconCanvas canvas = new IconCanvas();
		chart.draw(canvas);
		assertEquals(4, canvas.at.size()); // two points a reading; the oldest first, at the left
		PointF oldest = canvas.at.get(0);
		// A down and an up 50 ms apart, at 10 and 16 pixels inside the oldest icon's corner, act
		// as a tap. The tapped reading, second in the newest-first list, gets status code 1.
		chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, oldest.x + 10, oldest.y + 16, 0));
		chart.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, oldest.x + 10, oldest.y + 16, 0));
		assertEquals(2, tread.filteredRecords.size());
		assertEquals(1, ((BpData) tread.filteredRecords.get(1)).getStatusCode());

		tread.listView.performItemClick(null, 1, 1); // first row after the header
		assertEquals(2, tread.filteredRecords.size());
		// Selecting a row moves the selection: that reading gets 1, the other drops to 0, and the
		// unselected row draws its value in the light grey color.
		assertEquals(1, ((BpData) tread.filteredRecords.get(0)).getStatusCode());
		assertEquals(0, ((BpData) tread.filteredRecords.get(1)).getStatusCode());
		TextView unselected = (TextView) tread.adapter.getView(1, null, tread.listView).findViewById(R.id.tv_pcp);
		assertEquals(context.getColor(R.color.ls_jkez_LightGrey3), unselected.getCurrentTextColor());

		tread.listView.performItemClick(null, 2, 2); // the older reading, the one row the period below keeps
		tread.findViewById(R.id.ll_other).performClick(); // readings by period: before 8 o'clock
		Intent pick = shadowOf(tread).getNextStartedActivityForResult().intent;
		BpOtherType periods = Robolectric.buildActivity(BpOtherType.class, pick).setup().get();
		periods.findViewById(R.id.rl_earmor).performClick();
		shadowOf(tread).receiveResult(pick, shadowOf(periods).getResultCode(), shadowOf(periods).getResultIntent());
		assertEquals("凌晨", ((TextView) tread.findViewById(R.id.tv_other)).getText().toString());
		// The 06:30 reading is the only one the before-8 period keeps, and tapping its row selects
		// it.
		assertEquals(1, tread.filteredRecords.size());
		assertEquals(128, ((BpData) tread.filteredRecords.get(0)).getHighPressure());
		tread.listView.performItemClick(null, 1, 1);
		assertEquals(1, ((BpData) tread.filteredRecords.get(0)).getStatusCode());
	}

	@Test
	public void newWarningRangeChangesReadingLevel() throws Exception {
		openMain();
		connectCuff();
		// 135/85 lies inside 90~139, so at first no warning toast appears.
		play(135, 85, 70);
		until(() -> ShadowToast.showedToast("数据上传成功"));
		assertFalse(ShadowToast.showedToast("收缩压超出预警范围"));

		main.findViewById(R.id.ll_guide).performClick();
		Activity set = Robolectric.buildActivity(BpWarningSetView.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("90~139", ((TextView) set.findViewById(R.id.tv_max_content)).getText().toString());
		set.findViewById(R.id.ll_jkez_bpmaxwarn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog range = ShadowDialog.getLatestDialog();
		drag((WheelView) range.findViewById(R.id.wv_maxbp), -12); // 139 → 127
		range.findViewById(R.id.tv_sure).performClick();
		until(() -> "90~127".equals(((TextView) set.findViewById(R.id.tv_max_content)).getText().toString()));
		// The new limit lands in the shared warningSet, so the same 135 reading now passes 127 and
		// raises the systolic warning toast.
		assertEquals(127, AppState.warningSet.bloodPressure.getMaxPcp());

		play(135, 85, 70);
		until(() -> ShadowToast.showedToast("收缩压超出预警范围"));
	}

	@Test
	public void offlineAtTheOldestRecordTheProgressCloses() {
		openMain();
		// One held record is the oldest the screen has, so going back a page needs the network.
		BpData only = new BpData();
		only.setMeasureTime("2024-05-01 08:30:00");
		main.records.add(only);
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi and mobile both report disconnected, so the app sees no network at all.
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE })
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
		main.viewPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		main.viewPager.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300, 100, 0)); // left to right: older
		main.viewPager.setCurrentItem(main.viewPager.getCurrentItem() - 1, false);
		shadowOf(Looper.getMainLooper()).idle();
		// Offline, the toast asks the user to check the network, and the progress must not be left
		// showing.
		assertEquals("请先检查网络", ShadowToast.getTextOfLatestToast());
		assertFalse(main.loadingHelper.isProgressShowing());
	}

	@Test
	public void landscapeMonthSyncFetchesReadingsNotHeld() {
		// After the local table is cleared, this reading exists only on the server, so the month
		// sync has to fetch it.
		upload(142, 92, DateUtils.now());
		new BpDao(context).deleteAll();
		// Both list extras start empty, so the screen holds no readings when it opens.
		Intent intent = new Intent(context, BpTreadLandscape.class).putExtra("BpTreadLandscape", new ArrayList<BpData>())
				.putExtra("list", new ArrayList<BpData>());
		BpTreadLandscape wide = Robolectric.buildActivity(BpTreadLandscape.class, intent).setup().get();
		wide.findViewById(R.id.ll_date).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick(); // this month
		until(() -> wide.filteredRecords.size() == 1);
		assertEquals(142, ((BpData) wide.filteredRecords.get(0)).getHighPressure());
		// The fetched reading is also written to BpDao, and the loading dialog is closed once the
		// sync ends.
		assertTrue(has(new BpDao(context).getAll(), 142, 92, 70));
		assertFalse(wide.loadingDialog.isProgressShowing());
	}
}
