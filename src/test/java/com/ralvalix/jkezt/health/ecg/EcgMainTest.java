/*
 * Runs the ECG flow under Robolectric with a newly registered user. The first test plays a BLE ECG
 * box. It binds the library's BluetoothLeService, connects a shadow GATT and streams 840 frames
 * through the app's callback, then follows the recording through the library's result screen, the
 * upload, the picture screen and the history list. The other two tests call EcgAdapter.upLoadData
 * directly. One covers a refused picture, which is cached and later sent by EcgReUploadService;
 * the other covers a picture file that does not exist. await drives the main looper and real time
 * together, because uploads run on other threads.
 */
package com.ralvalix.jkezt.health.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.meldafen.ecglib.services.BleSessionState;
import com.meldafen.ecglib.services.BluetoothLeService;
import com.meldafen.ecglib.services.GattUuids;
import com.meldafen.ecglib.ui.ResultActivity;
import com.meldafen.ecglib.utils.EcgParserTest;
import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.EcgCacheDao;
import com.ralvalix.jkezt.database.EcgDao;
import com.ralvalix.jkezt.health.ecg.bean.EcgCacheData;
import com.ralvalix.jkezt.healthset.RegisterRequest;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class EcgMainTest {
	static final String MAC = "00:11:22:33:44:55";
	Application app;

	interface Condition {
		boolean met();
	}

	/**
	 * Runs up to 300 rounds of 50 ms of looper time plus 50 ms of real sleep, about 15 s of wall
	 * clock. A last idle runs whatever was posted before the final check.
	 */
	static void await(Condition c) throws Exception {
		for (int i = 0; i < 300 && !c.met(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(c.met());
	}

	@Before
	public void registeredUser() throws Exception {
		app = RuntimeEnvironment.getApplication();
		AppState.userInfo = new UserInfo2();
		AppState.userInfo.setName("心电");
		AppState.userInfo.setAge(40);
		// The phone number is 139 followed by eight digits from nanoTime, so each run registers a
		// new user; nanoTime 12345678901234, for example, gives 13978901234.
		RegisterRequest.register(app, String.format("139%08d", System.nanoTime() % 100000000), "pwd", null);
		// Registration finishes asynchronously, and the wait ends when it has filled in the user
		// id.
		await(() -> AppState.userInfo.getUserId() != null);
	}

	@Test
	public void playedBoxIsRecordedAnalysedUploadedAndListed() throws Exception {
		shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true); // else the screen first asks to turn it on
		// The saved deviceMac points the app at MAC, and the GATT for that address is then looked
		// up in BleSessionState.connections.
		app.getSharedPreferences("zrq_share.pref", 0).edit().putString("deviceMac", MAC).commit();
		BluetoothLeService ble = Robolectric.setupService(BluetoothLeService.class);
		// Binding to the service component now returns this instance's binder, so the activity
		// works with ble.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class), ble.onBind(null));
		// connections is static, so it is cleared first; the entry for MAC read below can then
		// only come from this screen.
		BleSessionState.connections.clear();
		EcgMain main = Robolectric.buildActivity(EcgMain.class).setup().get();

		// the ECG box: its GATT service, then connected, then 30 s of a 75 bpm trace through the app's callback
		shadowOf(Looper.getMainLooper()).idle();
		BluetoothGatt gatt = BleSessionState.connections.get(MAC).getGatt();
		BluetoothGattService service = new BluetoothGattService(UUID.fromString(GattUuids.SERVICE_UUID), 0);
		BluetoothGattCharacteristic box = new BluetoothGattCharacteristic(UUID.fromString(GattUuids.CHARACTERISTIC_UUID), 16, 1);
		box.addDescriptor(new BluetoothGattDescriptor(BleSessionState.DESC_UUID, 1));
		service.addCharacteristic(box);
		// The service is returned when the app runs discovery after the connected callback below.
		shadowOf(gatt).addDiscoverableService(service);
		BluetoothGattCallback callback = shadowOf(gatt).getGattCallback();
		callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
		shadowOf(Looper.getMainLooper()).idle();
		// btn_cj starts collecting; only frames fed after this click are part of the recording.
		main.findViewById(com.meldafen.ecglib.R.id.btn_cj).performClick();
		// The loop sleeps 60 ms after every 40th frame, 21 pauses and about 1.3 s in all, which
		// gives other threads real time between bursts.
		for (int k = 0; k < 840; k++) {
			box.setValue(EcgParserTest.frame(k, k * 9));
			callback.onCharacteristicChanged(gatt, box);
			if (k % 40 == 0) {
				Thread.sleep(60);
			}
		}
		// The recording has ended once EcgMain starts ResultActivity for a result, and the shown
		// heart rate is then 75.
		await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
		assertEquals("75", ((TextView) main.findViewById(com.meldafen.ecglib.R.id.tv_hearts)).getText().toString());

		// the library's result screen analyses the written recording through the stand-in
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class, request).setup().get();
		TextView indicators = (TextView) result.findViewById(com.meldafen.ecglib.R.id.tv_zhibiao);
		await(() -> indicators.getText().toString().startsWith("心率：75\n"));
		result.findViewById(com.meldafen.ecglib.R.id.btn_save).performClick();
		await(result::isFinishing);

		// EcgMain uploads it (data, then picture) and shows the picture; the history lists it
		while (shadowOf(main).getNextStartedActivity() != null) {
		}
		// The loop above drains every activity started so far, so the peek below sees only the one
		// started after this result; main gets the result by hand.
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(result).getResultIntent());
		await(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent picture = shadowOf(main).getNextStartedActivity();
		EcgData uploaded = (EcgData) picture.getSerializableExtra("EcgMain");
		assertEquals("75", uploaded.getHeartRate());
		ShowEcgPicMain shown = Robolectric.buildActivity(ShowEcgPicMain.class, picture).setup().get();
		assertEquals("测量时间：" + uploaded.getResultTimes().substring(11, 16),
				((TextView) shown.findViewById(R.id.tv_id_time)).getText().toString());
		// the history opens on the local table (offline: its list is laid out before any reply), then refreshes
		ConnectivityManager net = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(net.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		shadowOf(net.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		main.findViewById(R.id.tv_ecg_history).performClick();
		EcgThread history = Robolectric.buildActivity(EcgThread.class,
				shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
		// With both networks down, the history lists the one local record.
		await(() -> history.adapter != null && history.adapter.getCount() == 1);
		// Back online, onRefresh reloads from the server. The single entry must then carry a
		// server id, the uploaded time and the net path /ecg/<id>.png.
		shadowOf(net.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).setConnectionStatus(NetworkInfo.State.CONNECTED);
		history.onRefresh();
		await(() -> history.ecglist.size() == 1 && ((EcgData) history.ecglist.get(0)).getId() != null);
		EcgData listed = (EcgData) history.adapter.getItem(0);
		assertEquals(uploaded.getId(), listed.getId());
		assertEquals(uploaded.getResultTimes(), listed.getResultTimes());
		assertEquals("/ecg/" + uploaded.getId() + ".png", listed.getNetPath());
	}

	@Test
	public void refusedPictureIsCachedAndReUploaded() throws Exception {
		File report = new File(app.getCacheDir(), "report.png");
		report.createNewFile(); // still empty when uploaded: the server refuses it
		EcgData data = new EcgData();
		data.setJsonStr("{\"HeartRate\":\"60\"}");
		data.setResultTimes(DateUtils.now());
		data.setResultImagePath(report.getPath());
		AtomicReference<EcgCacheData> failed = new AtomicReference<>();
		// Only onUpLoadImgFail does anything here; it keeps the cache entry it is handed.
		EcgAdapter.upLoadData(app, data, new EcgAdapter.EcgDataCallbackListener() {
			public void onError(CONNECTSTATE state, EcgData d) {
			}

			public void onFinish(List<EcgData> list, EcgData d) {
			}

			public void onUpLoadImgFail(EcgCacheData cache) {
				failed.set(cache);
			}
		});
		await(() -> failed.get() != null);
		// The refused picture leaves exactly one row in the ECG cache table.
		assertEquals(1, new EcgCacheDao(app).getAllEcgCache().size());

		// Four bytes starting with the PNG signature make the file non-empty, and after that the
		// retry empties the cache.
		Files.write(new File(failed.get().getLocalUrl()).toPath(), new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		// startEcgService only asks for EcgReUploadService to start. Robolectric records the
		// intent, and the test then creates the service and starts it with start id 1.
		new EcgManager(app).startEcgService();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(EcgReUploadService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(EcgReUploadService.class, started).create().startCommand(0, 1);
		// Once the cache is empty, the stored record has its net path, and the picture is served
		// over HTTP under /jkezapp at that path.
		await(() -> new EcgCacheDao(app).getAllEcgCache().isEmpty());
		String id = failed.get().getId();
		assertEquals("/ecg/" + id + ".png", new EcgDao(app).findEcgById(id).getNetPath());
		HttpURLConnection picture = (HttpURLConnection) new URL("http://" + AppState.serverHost + "/jkezapp/ecg/" + id + ".png").openConnection();
		assertEquals(200, picture.getResponseCode());
	}

	@Test
	public void missingReportPictureKeepsTheUploadedRecord() throws Exception {
		EcgData data = new EcgData();
		data.setJsonStr("{\"HeartRate\":\"62\"}");
		data.setResultTimes(DateUtils.now());
		// gone.png is never created, so the picture file cannot be read.
		data.setResultImagePath(new File(app.getCacheDir(), "gone.png").getPath());
		AtomicInteger errors = new AtomicInteger();
		EcgAdapter.upLoadData(app, data, new EcgAdapter.EcgDataCallbackListener() {
			public void onError(CONNECTSTATE state, EcgData d) {
				errors.incrementAndGet();
			}

			public void onFinish(List<EcgData> list, EcgData d) {
			}

			public void onUpLoadImgFail(EcgCacheData cache) {
			}
		});
		// After the first error, another second plus an idle gives any further onError time to
		// arrive, and exactly one must have arrived.
		await(() -> errors.get() > 0);
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, errors.get());
		// Counts only cache rows for this record, which must be exactly one; the record itself
		// stays in EcgDao with its time.
		int cached = 0;
		for (Object c : new EcgCacheDao(app).getAllEcgCache())
			cached += data.getId().equals(((EcgCacheData) c).getId()) ? 1 : 0;
		assertEquals(1, cached);
		assertEquals(data.getResultTimes(), new EcgDao(app).findEcgById(data.getId()).getResultTimes());
		new EcgCacheDao(app).deleteEcgCacheById(data.getId()); // the other tests start from empty tables
		new EcgDao(app).deleteAllEcg();
	}
}
