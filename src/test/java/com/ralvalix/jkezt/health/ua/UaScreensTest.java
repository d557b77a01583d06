/*
 * Tests the uric acid screens under Robolectric against a test server. The tests cover a BeneCheck
 * meter reading played through Meter, a manual entry that is first refused and then saved, the
 * trend list, the warning minimum and the time-slot pickers. Each test logs in through
 * Meter.login(). The upload() helper first puts readings on the server through UaDataApi, so the
 * screens have earlier records to compare with or list. Meter.until waits on the results that
 * arrive through callbacks and toasts.
 */
package com.ralvalix.jkezt.health.ua;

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
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.TestServer;
import com.ralvalix.jkezt.database.UaDao;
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

/** Uric acid screens against the server stand-in: a BeneCheck meter, manual entry, the trend. */
@RunWith(RobolectricTestRunner.class)
public class UaScreensTest {

	/** Readings entered by hand through UaDataApi, as UaInput sends them: value and time. */
	static void upload(String... valueTime) {
		// Reads the arguments in pairs, value then time. So two readings take four strings, and i
		// steps by 2.
		Context context = RuntimeEnvironment.getApplication();
		for (int i = 0; i < valueTime.length; i += 2) {
			UaData data = new UaData();
			data.setResult(valueTime[i]);
			data.setMeasureTime(valueTime[i + 1]);
			AtomicReference<UaData> done = new AtomicReference<>();
			UaDataApi.uploadUaDataNoDevice(context, data, new UaResultListener() {
				// A connection failure throws an AssertionError that carries the state, instead of
				// leaving the wait empty.
				public void notifyState(CONNECTSTATE state) { throw new AssertionError(state); }
				public void notifyData(List list, UaData d) { done.set(d); }
			});
			TestServer.await(done);
		}
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	@Test
	public void meterReadingShowsWithItsLevelStoredAndUploaded() throws Exception {
		Meter.login();
		// An earlier reading of 0.18 gives the meter reading something to be compared with.
		upload("0.18", "2024-05-01 08:00:00");
		Meter.enableBle();
		UaMain main = Robolectric.buildActivity(UaMain.class).setup().get();
		Meter meter = new Meter("BeneCheck PLUS", "00:11:22:AA:BB:02", "0000fff1-0000-1000-8000-00805f9b34fb");
		// UaMain loads the uploaded reading when it opens, so it starts with one record.
		assertEquals(1, main.records.size());

		meter.send(new byte[] { 0x02, 81, 0x2A, (byte) 0xB0, 0x03 }); // 0.42 mmol/L
		// The meter frame shows as 0.42 with the normal level.
		assertEquals("0.42", text(main.stateView));
		assertEquals("正常", text(main.resultView));
		// compared with the latest reading, the one entered before
		assertEquals("与上次测量相比上升0.24mmol/L", text(main.findViewById(R.id.ua_target)));

		// The upload runs in the background, and the success toast marks its end.
		assertTrue(Meter.until(() -> "数据上传成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(2, main.records.size());
		UaData stored = (UaData) new UaDao(main).findAll().get(0);
		assertEquals("0.42", stored.getResult());
		// Upload state 1 and level 2 are stored with the row, next to the value.
		assertEquals(1, stored.getUploadState());
		assertEquals(2, stored.getLevel());
		assertEquals("4@0", stored.getFacilityModel());

		AtomicReference<List> server = new AtomicReference<>();
		// Page 0 lists the server's readings newest first. The meter reading leads, and the
		// earlier one follows it.
		UaDataApi.fetchUaPage(main, 0, null, new UaResultListener() {
			public void notifyState(CONNECTSTATE state) { throw new AssertionError(state); }
			public void notifyData(List list, UaData first) { server.set(list); }
		});
		List<UaData> readings = TestServer.await(server);
		assertEquals(2, readings.size());
		// The local row carries the id the server gave the reading.
		assertEquals(stored.getServerId(), readings.get(0).getServerId());
		assertEquals("0.42", readings.get(0).getResult());
	}

	@Test
	public void emptyManualEntryIsRefused() throws Exception {
		Meter.login();
		UaInput input = Robolectric.buildActivity(UaInput.class).setup().get();
		int stored = new UaDao(input).findAll().size();
		// Emptying both date and time makes the save fail before any upload starts.
		input.measure.setDate("");
		input.measure.setTime("");
		input.findViewById(R.id.btn_save).performClick();
		assertEquals("测量日期或测量时间未设置", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(input.isFinishing());
		// The row count is unchanged, and the screen stays open after the refused save.
		assertEquals(stored, new UaDao(input).findAll().size());

		// the time picked again, the entry goes to the server and back to UaMain
		input.timeDialog.show();
		// Confirming the time dialog fills in the date and time again.
		input.timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		input.findViewById(R.id.btn_save).performClick();
		assertTrue(Meter.until(input::isFinishing));
		UaData entered = (UaData) shadowOf(input).getResultIntent().getSerializableExtra("UaInput");
		// The value was never changed, so the preset 0.18 is what comes back under the "UaInput"
		// key.
		assertEquals("0.18", entered.getResult());
		assertNotNull(entered.getServerId());
		assertEquals(stored + 1, new UaDao(input).findAll().size());
	}

	@Test
	public void trendShowsStoredReadings() throws Exception {
		Meter.login();
		// Two readings are uploaded, and the trend should list the later one first.
		upload("0.50", "2024-05-01 08:00:00", "1.30", "2024-05-02 08:00:00");
		UaMain main = Robolectric.buildActivity(UaMain.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		main.findViewById(R.id.ll_tread).performClick();
		// The trend is started for a result, so the Intent comes from
		// getNextStartedActivityForResult.
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		UaTread tread = Robolectric.buildActivity(UaTread.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		// The adapter holds exactly the two uploaded readings.
		assertEquals(2, tread.listAdapter.getCount());
		View newest = tread.listAdapter.getView(0, null, tread.listView);
		assertEquals("1.30", text(newest.findViewById(R.id.tv_bsres)));
		assertEquals("偏高", text(newest.findViewById(R.id.tv_state)));
		View older = tread.listAdapter.getView(1, null, tread.listView);
		assertEquals("0.50", text(older.findViewById(R.id.tv_bsres)));
		assertEquals("正常", text(older.findViewById(R.id.tv_state)));
	}

	@Test
	public void warningMinimumIsSavedBelowTheMaximum() throws Exception {
		Meter.login();
		HealthSetStore.loadLocalSettings(RuntimeEnvironment.getApplication());
		UaWarningSetView screen = Robolectric.buildActivity(UaWarningSetView.class).setup().get();
		// These are the loaded default limits, and the minimum is changed next.
		assertEquals("0.42", text(screen.maxValueView));
		assertEquals("0.20", text(screen.minValueView));
		screen.findViewById(R.id.ll_jkez_warn1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		Meter.drag((WheelView) dialog.findViewById(R.id.wv_min), 1); // 0.20 → 0.30
		dialog.findViewById(R.id.tv_sure).performClick();
		// Dragging up one item raises the minimum by 0.10, from 0.20 to 0.30. It is uploaded, and
		// the success toast confirms it.
		assertTrue(Meter.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("0.30", text(screen.minValueView));
		// The settings read back from the server keep the 0.42 maximum and hold the new minimum.
		WarningSettings.UricAcid server = Meter.serverSettings().uricAcid;
		assertEquals(0.42f, server.getMaxUa(), 0.001f);
		assertEquals(0.30f, server.getMinUa(), 0.001f);
	}

	@Test
	public void timeSlotPickersReturnTheTappedSlot() {
		Activity picker = Robolectric.buildActivity(UaOtherType.class).setup().get();
		// Each slot row sets its own result code and extra when tapped. The meal row gives code 1
		// with an "ameal" extra.
		picker.findViewById(R.id.rl_ameal).performClick();
		assertEquals(1, shadowOf(picker).getResultCode());
		assertTrue(shadowOf(picker).getResultIntent().hasExtra("ameal"));
		picker = Robolectric.buildActivity(UaOtherTypeLandscape.class).setup().get();
		picker.findViewById(R.id.rl_earlymorning).performClick();
		// The landscape picker returns code 3 for the early-morning row and then closes.
		assertEquals(3, shadowOf(picker).getResultCode());
		assertTrue(picker.isFinishing());
	}
}
