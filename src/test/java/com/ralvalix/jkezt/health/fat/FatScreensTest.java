/*
 * Exercises the body-fat side against the test server. Readings built by reading are uploaded
 * through FatAdapter, then checked in the local FatScaleDao table, in the server's history page,
 * and on the report, trend, landscape chart, reference and warning-range screens. Every test
 * starts from the user profile login sets and an empty fat table, and the level checks depend on
 * both. Waiting takes two forms: TestServer.await for a callback's result, and idle or settle for
 * work posted to the main looper.
 */
package com.ralvalix.jkezt.health.fat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.TestServer;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.FatScaleDao;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FatScreensTest {
	Context context = RuntimeEnvironment.getApplication();

	/** A logged-in male user, 25, 175 cm. */
	@Before
	public void login() throws Exception {
		String mobile = TestServer.loginNewUser(context, "fat123");
		AppState.userInfo.setSex(1);
		AppState.userInfo.setAge(25);
		AppState.userInfo.setHeight(175);
		// Empties the local fat table so counts and first rows below see only this test's
		// readings.
		new FatScaleDao(context).deleteAll();
	}

	/** A reading filled in the way the scale screen fills it. */
	static FatData reading(String weight, String fat, String bmi) {
		FatData d = new FatData();
		d.setWeight(weight);
		d.setFat(fat);
		d.setBmi(bmi);
		// Everything but weight, fat and BMI is fixed, so the report's counts below depend on
		// these values and the profile.
		d.setSkeleton("2.9");
		d.setMuscle("75.0");
		d.setMoisture("55.0");
		d.setVisceralFat("9");
		d.setBmr("1600");
		d.setProtein("17.0");
		d.setPhysicalAge("24");
		d.setHealthScore("85");
		d.setMeasureTime(DateUtils.now());
		return d;
	}

	/** Uploads through FatAdapter; returns the state the callback reports. */
	Object upload(FatData d) {
		// Holds either the CONNECTSTATE from onUploadError or the FatData from onUploadSuccess, so
		// callers tell the outcome by the returned object's type.
		AtomicReference<Object> result = new AtomicReference<>();
		FatAdapter.uploadFatData(context, d, "Fmd Fat Scale", "00:11:22:33:44:55", new FatSaveCallback() {
			public void onUploadError(CONNECTSTATE s) { result.set(s); }
			public void onUploadSuccess(List<FatData> records, FatData data) { result.set(data); }
		});
		return TestServer.await(result);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Lets delayed tasks and the server's replies arrive (about 2 s). */
	static void settle() throws InterruptedException {
		// Each of the 40 rounds advances the looper 100 ms and sleeps 50 ms, giving 4 s of
		// posted-task time in about 2 s of wall time.
		for (int i = 0; i < 40; i++) {
			idle(100);
			Thread.sleep(50);
		}
	}

	@Test
	public void readingIsStoredReachesTheServerAndTheReportShowsEachParameter() {
		FatData sent = reading("70.0", "20.5", "22.9");
		assertTrue(upload(sent) instanceof FatData);
		// stored locally under the server id, with the levels beside the values
		FatData stored = new FatScaleDao(context).findById(sent.getDtid());
		assertEquals("70.0", stored.getWeight());
		assertEquals("20.5", stored.getFat());
		// The refused-upload test expects 0 in this field, so its value differs with the upload
		// outcome.
		assertEquals(1, stored.getSex());
		// Status 2 is the level for fat 20.5 in this profile, which the trend screen labels 标准.
		assertEquals(2, stored.getStatus());
		assertEquals(2, stored.getDeviceId());
		// the server holds it: the history page brings it back with the values as measured
		AtomicReference<List<FatData>> page = new AtomicReference<>();
		// On error an empty list is set, so the test fails on get(0) instead of waiting on an
		// unset reference.
		FatAdapter.loadFatPage(context, 0, null, new FatSaveCallback() {
			public void onUploadError(CONNECTSTATE s) { page.set(new ArrayList<FatData>()); }
			public void onUploadSuccess(List<FatData> records, FatData latest) { page.set(records); }
		});
		FatData back = TestServer.await(page).get(0);
		assertEquals(sent.getDtid(), back.getDtid());
		assertEquals("20.5", back.getFat());
		assertEquals("2.9", back.getSkeleton());
		assertEquals(2, back.getStatus());

		// the report screen opened with the reading
		Intent intent = new Intent(context, FatParamsMainActivity.class).putExtra("FatDataFlag", stored);
		FatParamsMainActivity report = Robolectric.buildActivity(FatParamsMainActivity.class, intent).setup().get();
		// Runs tasks the screen posts with a delay before its rows are counted.
		idle(3000);
		LinearLayout normal = (LinearLayout) report.findViewById(R.id.ll_normal_params);
		LinearLayout warn = (LinearLayout) report.findViewById(R.id.ll_warn_params);
		// visceral fat 9 (警惕) and BMR 1600 (优, not 标准) are warnings; the other eight are normal
		assertEquals("8", ((TextView) report.findViewById(R.id.normal_num)).getText().toString());
		assertEquals("2", ((TextView) report.findViewById(R.id.warn_num)).getText().toString());
		assertEquals(8, normal.getChildCount());
		assertEquals(2, warn.getChildCount());
		// The rows keep a fixed order: in the normal list weight is first, BMI second and fat
		// sixth, and in the warning list BMR comes before visceral fat.
		assertEquals("70.0", text(normal.getChildAt(0), R.id.tv_weight));
		assertEquals("正常", text(normal.getChildAt(0), R.id.tv_status));
		assertEquals("22.9", text(normal.getChildAt(1), R.id.tv_weight));
		assertEquals("20.5", text(normal.getChildAt(5), R.id.tv_weight));
		assertEquals("警惕", text(warn.getChildAt(1), R.id.tv_status));
		assertEquals("85", ((TextView) report.findViewById(R.id.tv_scoure)).getText().toString());
	}

	@Test
	public void manInHisFiftiesIsGradedInHisOwnAgeBand() {
		// The age is changed before uploading, and the level is read back from the stored record.
		AppState.userInfo.setAge(55);
		FatData sent = reading("80.0", "28.0", "26.1");
		assertTrue(upload(sent) instanceof FatData);
		assertEquals(4, new FatScaleDao(context).findById(sent.getDtid()).getStatus()); // 偏胖; the over-60 band said 标准
	}

	@Test
	public void trendShowsTheStoredReadingsByTypeAndReturnsThem() throws Exception {
		upload(reading("70.0", "20.5", "22.9"));
		Thread.sleep(1100); // the server stamps each reading with its upload second
		upload(reading("80.0", "30.5", "26.1"));
		// The screen starts from the local table's readings, passed as a Serializable list.
		Intent intent = new Intent(context, FatTread.class).putExtra(FatTread.extraListKey, (java.io.Serializable) new FatScaleDao(context).findAll());
		FatTread tread = Robolectric.buildActivity(FatTread.class, intent).setup().get();
		settle();
		// page 0 from the server replaces the list, newest first, fat values with their levels
		assertEquals(2, tread.listAdapter.getCount());
		// Newest first puts the 30.5 reading at row 0.
		assertEquals("30.5", row(tread, 0, R.id.tv_fatres));
		assertEquals("胖", row(tread, 0, R.id.tv_state));
		assertEquals("20.5", row(tread, 1, R.id.tv_fatres));
		assertEquals("标准", row(tread, 1, R.id.tv_state));
		assertTrue(tread.chartWidth > 0);
		assertNotNull(tread.treadView.getParent());

		// The weight button switches every row to weights, where 80.0 kg is graded 偏胖 while its
		// 30.5 fat was 胖.
		tread.findViewById(R.id.weight_btn).performClick();
		assertEquals("80.0", row(tread, 0, R.id.tv_fatres));
		assertEquals("kg", row(tread, 0, R.id.tv_unit));
		assertEquals("偏胖", row(tread, 0, R.id.tv_state));
		// another type picked on the other-type list
		tread.findViewById(R.id.ll_other).performClick();
		Intent pick = shadowOf(tread).getNextStartedActivityForResult().intent;
		assertEquals(FatOtherType.class.getName(), pick.getComponent().getClassName());
		FatOtherType other = Robolectric.buildActivity(FatOtherType.class, pick).setup().get();
		android.widget.ListView types = (android.widget.ListView) other.findViewById(R.id.listview);
		// Of the eight types offered, position 1 is 水分, the moisture value.
		assertEquals(8, types.getAdapter().getCount());
		types.performItemClick(null, 1, 1);
		assertTrue(other.isFinishing());
		// The pick reaches the trend screen only through this result, carrying the picker's own
		// code and intent.
		shadowOf(tread).receiveResult(pick, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
		assertEquals("水分", ((TextView) tread.findViewById(R.id.tv_other)).getText().toString());
		// Both readings have moisture 55.0, so row 1 shows it too.
		assertEquals("55.0", row(tread, 1, R.id.tv_fatres));
		// the landscape chart opens with the same readings
		tread.findViewById(R.id.ll_tread).performClick();
		FatTreadLandscape landscape = Robolectric.buildActivity(FatTreadLandscape.class,
				shadowOf(tread).getNextStartedActivity()).setup().get();
		assertEquals(2, landscape.dataList.size());
		// the title returns the list to the scale screen
		tread.findViewById(R.id.tv_back).performClick();
		assertTrue(tread.isFinishing());
		// Closing the screen returns the list, still two readings, under the same key.
		assertEquals(2, ((List) shadowOf(tread).getResultIntent().getSerializableExtra(FatTread.extraListKey)).size());
	}

	@Test
	public void landscapeTrendLoadsAMonthFromTheServer() throws Exception {
		FatData sent = reading("70.0", "20.5", "22.9");
		upload(sent);
		FatScaleDao dao = new FatScaleDao(context);
		dao.deleteById(sent.getDtid()); // measured elsewhere: only the server has it
		android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		// Launched with an empty list, so any reading shown later must come from the server.
		FatTreadLandscape.launch(host, new ArrayList<FatData>());
		Intent open = shadowOf(host).getNextStartedActivity();
		FatTreadLandscape landscape = Robolectric.buildActivity(FatTreadLandscape.class, open).setup().get();
		assertEquals(0, landscape.dataList.size());
		landscape.findViewById(R.id.ll_date).performClick();
		android.app.Dialog months = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		months.findViewById(R.id.tv_sure).performClick(); // this month
		settle();
		assertEquals(1, landscape.dataList.size());
		assertEquals("20.5", ((FatData) landscape.dataList.get(0)).getFat());
		assertEquals(2, ((FatData) landscape.dataList.get(0)).getStatus());
		// Loading the month writes the fetched reading back into the local table under its dtid.
		assertNotNull(dao.findById(sent.getDtid()));
	}

	@Test
	public void refusedUploadKeepsTheReadingOnThePhone() {
		// The server refuses uploads for this user id, which the callback reports as CONNECT_600.
		AppState.userInfo.setUserId("999999999");
		assertEquals(CONNECTSTATE.CONNECT_600, upload(reading("70.0", "20.5", "22.9")));
		// Even when refused, the reading is kept locally with its fat value and level.
		List all = new FatScaleDao(context).findAll();
		assertEquals(1, all.size());
		assertEquals(0, ((FatData) all.get(0)).getSex()); // not uploaded
		assertEquals("20.5", ((FatData) all.get(0)).getFat());
		assertEquals(2, ((FatData) all.get(0)).getStatus());
	}

	@Test
	public void referencePageClosesOnBack() {
		FatReference reference = Robolectric.buildActivity(FatReference.class).setup().get();
		reference.findViewById(R.id.tv_back).performClick();
		assertTrue(reference.isFinishing());
	}

	@Test
	public void warningRangeIsSavedOnTheServerOnlyWhenMaxIsAboveMin() throws Exception {
		FatWarningSetView ranges = Robolectric.buildActivity(FatWarningSetView.class).setup().get();
		TextView fatText = (TextView) ranges.findViewById(R.id.tv_fat_content);
		// Equal bounds are refused, because max is not above min.
		AppState.warningSet.bodyFat.setFatMax(20);
		AppState.warningSet.bodyFat.setFatMin(20);
		ranges.findViewById(R.id.ll_jkez_fat_warn).performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
		assertEquals("最大值小于最小值,请重新选择", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		String before = fatText.getText().toString();

		AppState.warningSet.bodyFat.setFatMax(33);
		AppState.warningSet.bodyFat.setFatMin(12);
		ranges.findViewById(R.id.ll_jkez_fat_warn).performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
		// Right after confirming, the label is still unchanged, and the new range appears only
		// once settle lets the reply arrive.
		assertEquals(before, fatText.getText().toString());
		settle();
		assertEquals("12~33", fatText.getText().toString()); // set only on the server's 200
		assertEquals("上传成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Builds a fresh row view for the position, with no view to reuse, and reads one TextView from
	 * it.
	 */
	static String row(FatTread tread, int position, int id) {
		return text(tread.listAdapter.getView(position, null, tread.listView), id);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
