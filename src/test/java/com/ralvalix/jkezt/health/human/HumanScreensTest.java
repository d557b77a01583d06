/*
 * Drives the weight screens through Robolectric against a test server: a weight saved from the
 * manual entry screen, a refused entry, the trend list with a scale upload loaded by month, and
 * the weight range dialog. Each test calls WeightFragmentTest.login() itself, because the class
 * has no @Before. Results come back through callbacks on other threads, so until() alternates real
 * sleeps with main-looper idling until a condition holds. The upload() helper posts readings
 * through HumanApi the way the input screen does, which gives the trend test rows both in the
 * local database and on the server.
 */
package com.ralvalix.jkezt.health.human;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.HumanScaleDao;
import com.ralvalix.jkezt.health.api.upload.DataUploader;
import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.health.fragment.WeightFragmentTest;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The weight screens of health/human against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HumanScreensTest {

	/**
	 * Polls the condition and returns its final value, so callers can assertTrue on it; when the
	 * result is ignored, it only serves as a bounded wait.
	 */
	static boolean until(java.util.function.BooleanSupplier done) throws InterruptedException {
		// Runs at most 300 rounds of a 20 ms sleep plus 20 ms of main-looper time. That gives
		// about 6 s of simulated looper time before it gives up.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
		}
		return done.getAsBoolean();
	}

	/** A weight entered by hand, as HumanInput's save uploads it. */
	static HumanData upload(String weight, String time) {
		HumanData data = new HumanData();
		data.setWeight(weight);
		data.setTime(time);
		// The callbacks fill this reference, and TestServer.await takes the result from it.
		AtomicReference<HumanData> saved = new AtomicReference<>();
		HumanApi.uploadData(RuntimeEnvironment.getApplication(), data, new HumanDataCallback() {
			public void onLoaded(List<HumanData> list, HumanData d) { saved.set(d); }
			// On a failed connection the reference still gets filled, with an empty HumanData, so
			// the wait ends and the caller's own checks report the failure.
			public void onStatus(CONNECTSTATE s) { saved.set(new HumanData()); }
		});
		return com.ralvalix.jkezt.TestServer.await(saved);
	}

	@Test
	public void manualWeightIsUploadedStoredAndReturned() throws Exception {
		WeightFragmentTest.login();
		Activity weightScreen = Robolectric.setupActivity(Activity.class);
		// The input screen is started from a plain Activity, and the captured Intent is replayed
		// into buildActivity, so HumanInput receives the extras that launch() puts in.
		HumanInput.launch(weightScreen, 1);
		HumanInput input = Robolectric.buildActivity(HumanInput.class, shadowOf(weightScreen).getNextStartedActivity()).setup().get();
		ListView rows = (ListView) input.findViewById(R.id.listview);
		// Row 2 of the entry list shows the preset weight, and that value is what the save below
		// uploads.
		assertEquals("80.0kg", ((TextView) rows.getAdapter().getView(2, null, rows).findViewById(R.id.tv_content)).getText());

		input.findViewById(R.id.btn_save).performClick();
		// Saving uploads the weight before the screen finishes, so the test waits for isFinishing
		// rather than checking right away.
		assertTrue(until(input::isFinishing));
		HumanData returned = (HumanData) shadowOf(input).getResultIntent().getSerializableExtra("HumanInput");
		// Result code 1 and the serialized HumanData under the "HumanInput" key are what the
		// caller of the screen receives.
		assertEquals(1, shadowOf(input).getResultCode());
		assertEquals(4, returned.getBmiLevel()); // BMI 80 / 1.7² = 27.7: 肥胖
		HumanData stored = (HumanData) new HumanScaleDao(input).findAll().get(0);
		// The local row and the returned object share the server id, which shows the row was
		// written after the server answered.
		assertEquals(returned.getServerId(), stored.getServerId());
		assertEquals("80.0", WeightFragmentTest.serverWeights().get(0).getWeight());
	}

	@Test
	public void manualEntryWithoutDateOrTimeIsRefused() throws Exception {
		WeightFragmentTest.login();
		HumanInput input = Robolectric.buildActivity(HumanInput.class).setup().get();
		// Clearing the time makes the save check fail before any upload starts.
		input.inputModel.setTime("");
		input.findViewById(R.id.btn_save).performClick();
		// The real one-second sleep gives a background upload time to happen if one were wrongly
		// started, so the zero counts below mean something.
		Thread.sleep(1000);
		ShadowLooper.idleMainLooper();
		assertEquals("测量日期或测量时间未设置", ShadowToast.getTextOfLatestToast());
		assertFalse(input.isFinishing());
		assertEquals(0, new HumanScaleDao(input).findAll().size());
		assertEquals(0, WeightFragmentTest.serverWeights().size());
	}

	@Test
	public void trendShowsTheStoredWeightsAndBringsInAMonthFromTheServer() throws Exception {
		WeightFragmentTest.login();
		upload("61.5", "2025-03-15 08:30:00");
		upload("62.5", "2025-04-02 09:00:00");
		List<HumanData> stored = new HumanScaleDao(RuntimeEnvironment.getApplication()).findAll();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HumanTread.class)
				.putExtra(HumanTread.EXTRA_RECORDS, (Serializable) stored);
		HumanTread tread = Robolectric.buildActivity(HumanTread.class, intent).setup().get();
		// The adapter is filled asynchronously, so the test waits until both uploaded weights are
		// listed. Row 0 must be the newer one.
		assertTrue(until(() -> tread.adapter != null && tread.adapter.getCount() == 2));
		ListView list = (ListView) tread.findViewById(R.id.scrolllistView);
		assertEquals(2, tread.adapter.getCount());
		View newest = tread.adapter.getView(0, null, list);
		assertEquals("62.5", ((TextView) newest.findViewById(R.id.tv_humanres)).getText());
		assertEquals("2025-04-02", ((TextView) newest.findViewById(R.id.tv_date)).getText());

		// the scale's own upload (DataUploader) is on the server only; picking this month brings it in
		BtScaleData scale = new BtScaleData();
		scale.setWeight("71.5");
		// The flag is switched on only around this call and restored afterwards, because AppState
		// is static and shared with later tests.
		AppState.uploadEnabled = true;
		DataUploader.uploadScaleData(tread, scale);
		AppState.uploadEnabled = false;
		java.util.Calendar now = java.util.Calendar.getInstance();
		// Loads the current month again, up to 20 times, until the scale reading appears as a
		// third record. Calendar months count from 0, hence the +1.
		for (int i = 0; i < 20 && tread.records.size() < 3; i++) {
			HumanTread.loadMonth(tread, "" + now.get(java.util.Calendar.YEAR), "" + (now.get(java.util.Calendar.MONTH) + 1));
			// Each load shows a progress dialog, and the next round starts only once it has
			// closed.
			until(() -> !tread.loadingDialog.isProgressShowing());
		}
		assertEquals("71.5", ((TextView) tread.adapter.getView(0, null, list).findViewById(R.id.tv_humanres)).getText());
		assertEquals(3, tread.adapter.getCount());
	}

	@Test
	public void weightRangeSetHereIsSavedOnTheServerAndShown() throws Exception {
		WeightFragmentTest.login();
		// The range is set in AppState before the screen opens, because the screen shows the
		// stored range when it is created.
		AppState.warningSet.bodyFat.setMinWeight(40);
		AppState.warningSet.bodyFat.setMaxWeight(70);
		HumanWarningSetView view = Robolectric.buildActivity(HumanWarningSetView.class).setup().get();
		TextView content = (TextView) view.findViewById(R.id.tv_content);
		assertEquals("40~70", content.getText().toString());

		view.findViewById(R.id.ll_jkez_warn).performClick();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		// Lets the dialog lay out its wheels, so that drag() can read a nonzero height.
		ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
		drag((WheelView) dialog.findViewById(R.id.wv_max), 5);  // max 70 -> 75
		dialog.findViewById(R.id.tv_sure).performClick();
		assertTrue(until(() -> "40~75".equals(content.getText().toString())));
		assertEquals(75f, AppState.warningSet.bodyFat.getMaxWeight(), 0f);
	}

	/** Drags a wheel up by the given number of items. */
	static void drag(WheelView wheel, int items) {
		// Takes a fifth of the wheel height as one item's height.
		int h = wheel.getHeight() / 5;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
		// Sends four moves per item, each a quarter item higher and 100 ms apart. For 5 items that
		// is 20 moves covering 5 item heights.
		for (int i = 1; i <= items * 4; i++) {
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 10, 200 - i * h / 4f, 0));
		}
		// The release lands where the last move ended, 1000 ms after it. The one-second idle then
		// lets the wheel settle on its new item.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + items * 400 + 1000, MotionEvent.ACTION_UP, 10, 200 - items * h, 0));
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
	}
}
