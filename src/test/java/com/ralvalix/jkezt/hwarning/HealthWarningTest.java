/*
 * Exercises the warning settings screen end to end. A blood pressure range chosen on the wheels
 * must reach AppState, the local preferences and the server; an inverted range must be refused; a
 * guardian number entered in the editor must be saved. @Before logs in a new user, resets the
 * shared AppState.warningSet and loads the local settings before building the screen. setSystolic
 * drives the range dialog. fromServer wipes the local copies and fetches again, so whatever it
 * returns can only have come from the server.
 */
package com.ralvalix.jkezt.hwarning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.TestServer;
import com.ralvalix.jkezt.health.Meter;
import com.ralvalix.jkezt.calc.AppFileKeys;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.health.warning.WarningSetNumber;
import com.ralvalix.jkezt.healthset.HealthSetStore;
import com.ralvalix.jkezt.model.WarningSettings;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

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

@RunWith(RobolectricTestRunner.class)
public class HealthWarningTest {
	Context context = RuntimeEnvironment.getApplication();
	HealthWarning screen;

	/** A fresh user logged in, the local settings loaded as at start, the settings screen open. */
	@Before
	public void openScreen() throws Exception {
		// AppState.warningSet is static, so it is reset to keep values from earlier tests out.
		AppState.warningSet = new WarningSettings();
		String mobile = TestServer.loginNewUser(context, "pw1234");
		HealthSetStore.loadLocalSettings(context);
		screen = Robolectric.buildActivity(HealthWarning.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void until(BooleanSupplier done) {
		// Polls for up to 10 s of wall time, idling the main looper every 20 ms; it does not
		// assert, so callers check the result themselves.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the wait early; the caller's assertion then decides.
				break;
			}
		}
	}

	/** Taps the 高压 row of the ranges tab, moves the wheels and presses 确定. */
	void setSystolic(int maxItems, int minItems) {
		ListView list = (ListView) screen.findViewById(R.id.listview);
		list.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		// The row opens a WarningValueDialog, taken here as the latest dialog Robolectric
		// recorded.
		WarningValueDialog dialog = (WarningValueDialog) ShadowDialog.getLatestDialog();
		// Moves each wheel by a signed count of items; in the first test +2 takes the max from 139
		// to 141 and +3 takes the min from 90 to 93.
		Meter.drag((WheelView) dialog.findViewById(R.id.wv_maxbp), maxItems);
		Meter.drag((WheelView) dialog.findViewById(R.id.wv_minbp), minItems);
		dialog.findViewById(R.id.tv_sure).performClick();
	}

	/** The settings the server holds for the user (local prefs and AppState cleared first). */
	WarningSettings.BloodPressure fromServer() {
		// Mode 0 is MODE_PRIVATE; commit writes synchronously, so no stale local value can feed
		// the fetch.
		context.getSharedPreferences(AppFileKeys.warningSetKey, 0).edit().clear().commit();
		AppState.warningSet = new WarningSettings();
		AtomicReference<Boolean> done = new AtomicReference<>();
		// The callback only marks done; TestServer.await waits for that mark before the result is
		// read.
		new HealthSetStore().fetchHealthSet(context, () -> done.set(true));
		TestServer.await(done);
		return AppState.warningSet.bloodPressure;
	}

	@Test
	public void bloodPressureRangeReachesServerAndSurvivesRestart() {
		setSystolic(2, 3); // 139 ~ 90 → 141 ~ 93
		// Waits for the change to land in AppState; a timeout shows up in the asserts that follow.
		until(() -> AppState.warningSet.bloodPressure.getMaxPcp() == 141);
		assertEquals(93, AppState.warningSet.bloodPressure.getMinPcp());

		AppState.warningSet = new WarningSettings(); // restart
		// Reloading from the local preferences alone shows the new range was written to disk.
		HealthSetStore.loadLocalSettings(context);
		assertEquals(141, AppState.warningSet.bloodPressure.getMaxPcp());
		assertEquals(93, AppState.warningSet.bloodPressure.getMinPcp());

		// fromServer clears the prefs and AppState first, so 141 and 93 here can only come from
		// the server.
		WarningSettings.BloodPressure server = fromServer();
		assertEquals(141, server.getMaxPcp());
		assertEquals(93, server.getMinPcp());
	}

	@Test
	public void maxBelowMinIsRefusedAndNothingSent() {
		setSystolic(-50, 0); // max 89 < min 90
		assertEquals("最大值小于最小值,请重新选择", ShadowToast.getTextOfLatestToast());
		// The refused range leaves the old max of 139 in AppState, and the server copy still holds
		// 139.
		assertEquals(139, AppState.warningSet.bloodPressure.getMaxPcp());
		assertEquals(139, fromServer().getMaxPcp());
	}

	@Test
	public void guardianNumberIsSaved() {
		RadioGroup tabs = (RadioGroup) screen.findViewById(R.id.tabs_rg);
		// Child 1 of the tab group is the numbers tab; after the click, screen.fragments holds
		// that fragment at index 1.
		tabs.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment numbers = (Fragment) screen.fragments.get(1);
		((ListView) numbers.getView().findViewById(R.id.listview)).performItemClick(null, 0, 0);
		// The editor was started for a result, so the test builds it from the recorded intent and
		// later hands its result back.
		Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
		WarningSetNumber editor = Robolectric.buildActivity(WarningSetNumber.class, request).setup().get();
		EditText input = (EditText) editor.findViewById(R.id.et_content);

		// A two-digit entry is refused, and the editor stays open for another try.
		input.setText("12");
		editor.findViewById(R.id.tv_sure).performClick();
		assertEquals("请输入有效号码", ShadowToast.getTextOfLatestToast());
		assertFalse(editor.isFinishing());

		input.setText("13800000001");
		editor.findViewById(R.id.tv_sure).performClick();
		// The screen and the editor are built separately, so the editor's result code and intent
		// are passed to the screen through receiveResult.
		shadowOf(screen).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		assertEquals("13800000001", ((WarningSetListData) ((SgNumberFragment) numbers).numberItems.get(0)).getValue());
		// The list row updates at once from the result, while AppState may lag behind, hence the
		// wait.
		until(() -> "13800000001".equals(AppState.warningSet.contacts.getDoctorTel()));
		// Fetching again from the server, with the local copies cleared, shows the number was
		// uploaded.
		fromServer();
		assertEquals("13800000001", AppState.warningSet.contacts.getDoctorTel());
	}
}
