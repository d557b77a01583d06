/*
 * Drives the cholesterol screens under Robolectric with a Meter: a text report from a CardioChek
 * meter shown and uploaded by CholMain, a manual entry refused without a date and time and then
 * saved, a trend built from two uploaded readings, the range dialog, and the two time slot
 * pickers. Tests that need a user call Meter.login themselves. Server state is read back through
 * CholAdapter.fetchPageList and Meter.serverSettings, and readings are seeded through
 * CholAdapter.uploadCholData.
 */
package com.ralvalix.jkezt.health.chol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.TestServer;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.CholDao;
import com.ralvalix.jkezt.health.Meter;
import com.ralvalix.jkezt.healthset.HealthSetStore;
import com.ralvalix.jkezt.model.WarningSettings;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Cholesterol screens against the server stand-in: a CardioChek meter, manual entry, the trend. */
@RunWith(RobolectricTestRunner.class)
public class CholScreensTest {

	/** A CardioChek sends its report in mmol/L, then a line feed ends it. */
	static void report(Meter meter, String tc, String hdl, String tg, String ldl, String ratio) {
		// Each value is passed as the exact string the screen should show; for example "5.20" is
		// asserted back from tv_tc. Every field but the ratio ends in " mmol/L", and the labels
		// keep their padding as written.
		meter.send(("\"CHOL    :  " + tc + " mmol/L\"HDL CHOL:  " + hdl + " mmol/L\"TRIG    :  " + tg
				+ " mmol/L\"CALC LDL:  " + ldl + " mmol/L\"TC/HDL  :  " + ratio).getBytes());
		meter.send(new byte[] { '\n' });
	}

	static TextView view(Activity a, int id) {
		return (TextView) a.findViewById(id);
	}

	static List<CholData> serverReadings(CholMain main) {
		AtomicReference<List<CholData>> got = new AtomicReference<>();
		CholAdapter.fetchPageList(main, 0, null, new CholStateListener() {
			// Any connect state throws, so a failed load fails the test instead of leaving the
			// reference empty.
			public void onConnectState(CONNECTSTATE state) { throw new AssertionError(state); }
			public void onDataLoaded(List<CholData> list, CholData first) { got.set(list); }
		});
		return TestServer.await(got);
	}

	@Test
	public void meterReadingShowsEachValueInItsSlotWithItsLevelStoredAndUploaded() throws Exception {
		Meter.login();
		Meter.enableBle();
		CholMain main = Robolectric.buildActivity(CholMain.class).setup().get();
		Meter meter = new Meter("CardioChek PA", "00:11:22:AA:BB:01", "0000fff4-0000-1000-8000-00805f9b34fb");
		// The screen gets a second of looper time after the Meter is created, before the first
		// report is sent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		report(meter, "5.20", "1.30", "2.00", "2.90", "4.00");
		assertEquals("5.20", view(main, R.id.tv_tc).getText().toString());
		assertEquals("1.30", view(main, R.id.tv_hdl).getText().toString());
		assertEquals("2.90", view(main, R.id.tv_ldl).getText().toString());
		assertEquals("2.00", view(main, R.id.tv_trig).getText().toString());
		assertEquals("4.00", view(main, R.id.tv_dangerous).getText().toString());
		// With the loaded range, TC 5.20 and TG 2.00 show in the high colour, while HDL and LDL
		// show in the normal colour.
		int high = Color.parseColor("#feb030"), normal = Color.parseColor("#008000");
		assertEquals(high, view(main, R.id.tv_tc).getCurrentTextColor());
		assertEquals(normal, view(main, R.id.tv_hdl).getCurrentTextColor());
		assertEquals(normal, view(main, R.id.tv_ldl).getCurrentTextColor());
		assertEquals(high, view(main, R.id.tv_trig).getCurrentTextColor());

		assertTrue(Meter.until(() -> "数据上传成功".equals(ShadowToast.getTextOfLatestToast())));
		List<?> rows = new CholDao(main).getAll();
		CholData stored = (CholData) rows.get(0);
		assertEquals(1, stored.getUploadState());
		assertEquals("2.00", stored.getTg());
		assertEquals(3, stored.getDeviceType()); // the TG level, not overwritten by device data
		assertEquals("18@0", stored.getFacilityModel());

		// the next reading is compared with the latest one
		report(meter, "4.80", "1.20", "1.40", "2.90", "4.00");
		// The TC change is 5.20 − 4.80 = 0.4, so the message reports a drop of 0.4 mmol/L.
		assertEquals("与上次测量相比下降0.4mmol/L", view(main, R.id.bs_target).getText().toString());
		// rows was read after the first upload, so one more row means the second reading was
		// stored.
		assertTrue(Meter.until(() -> new CholDao(main).getAll().size() == rows.size() + 1));

		List<CholData> server = serverReadings(main);
		assertEquals(2, server.size());
		assertEquals("4.80", server.get(0).getTc());
		assertEquals("1.20", server.get(0).getHdl());
		// The server list is newest first, and its older entry has the same server id as the first
		// stored reading.
		assertEquals(stored.getServerId(), server.get(1).getServerId());
	}

	@Test
	public void manualEntryWithAnEmptyFieldIsRefused() throws Exception {
		Meter.login();
		CholInput input = Robolectric.buildActivity(CholInput.class).setup().get();
		int stored = new CholDao(input).getAll().size();
		// Clearing both the date and the time makes save refuse the entry; the second of looper
		// time after that shows that no row is added afterwards.
		input.inputHelper.setDate("");
		input.inputHelper.setTime("");
		input.findViewById(R.id.btn_save).performClick();
		assertEquals("测量日期或测量时间未设置", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(input.isFinishing());
		assertEquals(stored, new CholDao(input).getAll().size());

		// the time picked again, the entry goes to the server and back to CholMain
		input.timeDialog.show();
		// Confirming the time dialog sets a time again, which lets the second save go through.
		input.timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		input.findViewById(R.id.btn_save).performClick();
		assertTrue(Meter.until(input::isFinishing));
		CholData entered = (CholData) shadowOf(input).getResultIntent().getSerializableExtra("CholInput");
		// The test never sets TC, so 5.18 is the value the entry screen starts with.
		assertEquals("5.18", entered.getTc());
		assertNotNull(entered.getServerId());
		assertEquals(stored + 1, new CholDao(input).getAll().size());
	}

	@Test
	public void trendShowsStoredReadings() throws Exception {
		Meter.login();
		Context context = RuntimeEnvironment.getApplication();
		// Two readings a day apart, so the trend lists 5.40 (the later one) before 4.50.
		String[][] readings = { { "4.50", "1.10", "2024-05-01 08:00:00" }, { "5.40", "1.60", "2024-05-02 08:00:00" } };
		for (String[] r : readings) {
			CholData data = new CholData();
			data.setTc(r[0]);
			data.setHdl(r[1]);
			data.setCreateTime(r[2]);
			AtomicReference<CholData> done = new AtomicReference<>();
			CholAdapter.uploadCholData(context, data, new CholStateListener() {
				public void onConnectState(CONNECTSTATE state) { throw new AssertionError(state); }
				public void onDataLoaded(List<CholData> list, CholData d) { done.set(d); }
			});
			TestServer.await(done);
		}
		CholMain main = Robolectric.buildActivity(CholMain.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		main.findViewById(R.id.ll_tread).performClick();
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		CholTread tread = Robolectric.buildActivity(CholTread.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the trend reloads page 0

		assertEquals(2, tread.adapter.getCount());
		assertEquals("5.40", row(tread, 0));
		assertEquals("4.50", row(tread, 1));
		assertEquals(AppState.userInfo.getAccount() + "的总胆固醇", view(tread, R.id.tv_back).getText().toString());
		// The HDL icon switches both the listed values and the title to HDL.
		tread.findViewById(R.id.iv_hdl).performClick();
		assertEquals("1.60", row(tread, 0));
		assertEquals(AppState.userInfo.getAccount() + "的高密度脂蛋白胆固醇", view(tread, R.id.tv_back).getText().toString());
	}

	@Test
	public void warningRangeIsSavedMaxFirst() throws Exception {
		Meter.login();
		HealthSetStore.loadLocalSettings(RuntimeEnvironment.getApplication());
		CholWarningSetView screen = Robolectric.buildActivity(CholWarningSetView.class).setup().get();
		assertEquals("3.00~5.20", view(screen, R.id.tv_content).getText().toString());
		screen.findViewById(R.id.ll_jkez_warn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Ten items add 0.01 each: 5.20 + 10 × 0.01 = 5.30.
		Meter.drag((WheelView) dialog.findViewById(R.id.wv_max), 10); // 5.20 → 5.30
		dialog.findViewById(R.id.tv_sure).performClick();
		assertTrue(Meter.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("3.00~5.30", view(screen, R.id.tv_content).getText().toString());
		// The new maximum must have reached the server, with the minimum still 3.00.
		WarningSettings.BloodLipid server = Meter.serverSettings().bloodLipid;
		assertEquals(5.30f, server.getMaxTc(), 0.001f);
		assertEquals(3.00f, server.getMinTc(), 0.001f);
	}

	@Test
	public void timeSlotPickersReturnTheTappedSlot() {
		Activity picker = Robolectric.buildActivity(CholOtherType.class).setup().get();
		picker.findViewById(R.id.rl_bsleep).performClick();
		// Each picker returns the tapped slot through its result code, here 2 for rl_bsleep and 4
		// for rl_allday.
		assertEquals(2, shadowOf(picker).getResultCode());
		assertTrue(shadowOf(picker).getResultIntent().hasExtra("bsleep"));
		picker = Robolectric.buildActivity(CholOtherTypeLandscape.class).setup().get();
		picker.findViewById(R.id.rl_allday).performClick();
		assertEquals(4, shadowOf(picker).getResultCode());
		assertTrue(picker.isFinishing());
	}

	static String row(CholTread tread, int position) {
		// Builds a fresh row view from the adapter, so the value read is what the adapter shows at
		// that position.
		View row = tread.adapter.getView(position, null, tread.listView);
		return ((TextView) row.findViewById(R.id.tv_bsres)).getText().toString();
	}
}
