/*
 * Plays a weight scale and then a body-fat scale into HealthWeightMainActivity and checks each
 * reading end to end: text and level on the tab, the row in HumanScaleDao or FatScaleDao, and the
 * copy the server returns. The weight frame enters through BluetoothClientService's private
 * message handler, reached by reflection, after a discovery broadcast has the service connect. The
 * body-fat frames go through Meter. login and serverWeights are public static helpers that clear
 * local tables, register a user, and read back the server's weight page.
 */
package com.ralvalix.jkezt.health.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.TestServer;
import com.ralvalix.jkezt.bluetoothUtil.BluetoothClientService;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.bluetooth.ble.BleDefinedUUIDs;
import com.ralvalix.jkezt.database.FatScaleDao;
import com.ralvalix.jkezt.database.HumanScaleDao;
import com.ralvalix.jkezt.health.Meter;
import com.ralvalix.jkezt.health.fat.FatAdapter;
import com.ralvalix.jkezt.health.fat.FatData;
import com.ralvalix.jkezt.health.fat.FatSaveCallback;
import com.ralvalix.jkezt.health.HealthWeightMainActivity;
import com.ralvalix.jkezt.health.human.HumanApi;
import com.ralvalix.jkezt.health.human.HumanData;
import com.ralvalix.jkezt.health.human.HumanDataCallback;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The weight tab of the weight/body-fat screen takes a played weight scale's reading against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WeightFragmentTest {

	/** Registers and logs in a new user of 170 cm (the height the user settings give before this screen), no weights kept. */
	public static void login() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Both local scale tables are emptied, so findAll().get(0) below sees only this test's
		// reading.
		new HumanScaleDao(context).deleteAll();
		new FatScaleDao(context).deleteAll();
		String mobile = TestServer.loginNewUser(context, "secret1");
		// The BMI levels checked below are computed with this height.
		AppState.userInfo.setHeight(170);
	}

	/** The user's weights as the app's findPageList returns them. */
	public static List<HumanData> serverWeights() {
		AtomicReference<List<HumanData>> got = new AtomicReference<>();
		HumanApi.loadPageList(RuntimeEnvironment.getApplication(), 0, null, new HumanDataCallback() {
			public void onLoaded(List<HumanData> list, HumanData first) { got.set(list); }
			// On error an empty list is set, so the server check simply finds nothing.
			public void onStatus(CONNECTSTATE s) { got.set(new ArrayList<HumanData>()); }
		});
		return TestServer.await(got);
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void playedScaleReadingShowsWithLevelIsStoredAndUploaded() throws Exception {
		login();
		BluetoothClientService service = Robolectric.setupService(BluetoothClientService.class);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		HealthWeightMainActivity screen = Robolectric.buildActivity(HealthWeightMainActivity.class).setup().get();
		// Two seconds of looper time let the screen attach its first fragment before it is looked
		// up in fl_content.
		idle(2000);
		WeightFragment weight = (WeightFragment) screen.getFragmentManager().findFragmentById(R.id.fl_content);

		// the weight scale is discovered; the screen picks it and the service connects to it
		BluetoothDevice scale = adapter.getRemoteDevice("00:11:22:33:44:66");
		shadowOf(scale).setName("Fmd Human Scale");
		screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, scale));
		// Polls up to 100 rounds of 20 ms sleep plus 20 ms looper time, about 2 s, until the state
		// text reads "--". The loop does not assert, so a missed connection shows up in the checks
		// below.
		for (int i = 0; i < 100 && !"--".equals(weight.stateText.getText().toString()); i++) {
			Thread.sleep(20);
			idle(20);
		}

		// it reads 65.0 kg
		Message.obtain(serviceHandler(service), 4, new byte[] { (byte) 0xCE, 0, 0, 0, 0x02, (byte) 0x8A }).sendToTarget();
		idle(3000);
		assertEquals("65.0", weight.stateText.getText().toString());
		assertEquals("正常", weight.resultText.getText().toString()); // BMI 65 / 1.7² = 22.5

		// the reading is uploaded, then stored with its BMI level and upload flag
		for (int i = 0; i < 250 && weight.records.isEmpty(); i++) {
			Thread.sleep(20);
			idle(20);
		}
		HumanData stored = (HumanData) new HumanScaleDao(screen).findAll().get(0);
		assertEquals("65.0", stored.getWeight());
		// BMI 22.5 gives level 2, shown as 正常, and upload state 1 marks the record as sent.
		assertEquals(2, stored.getBmiLevel());
		assertEquals(1, stored.getUploadState());
		boolean onServer = false;
		for (HumanData d : serverWeights()) {
			// The stored row's server id must appear on the server with the same weight.
			onServer |= d.getServerId().equals(stored.getServerId()) && d.getWeight().equals("65.0");
		}
		assertEquals(true, onServer);

		// the body-fat tab swaps in the scale fragment
		Meter.enableBle();
		screen.findViewById(R.id.tv_scale).performClick();
		idle(2500);
		ScaleFragment fat = (ScaleFragment) screen.getFragmentManager().findFragmentById(R.id.fl_content);

		// a SWAN body-fat scale: 80.2 kg, fat 20.5 %, water 55.0 %, then its result frame
		Meter swan = new Meter("SWAN", "00:11:22:33:44:77", BleDefinedUUIDs.Characteristic.FRKScacleUUID);
		swan.send(new byte[] { (byte) 0xAC, 0x02, (byte) 0xFE, 0x00, 0x03, 0x22, (byte) 0xCB });
		swan.send(new byte[] { (byte) 0xAC, 0x02, (byte) 0xFE, 0x01, 0x00, (byte) 0xCD, (byte) 0xCB });
		swan.send(new byte[] { (byte) 0xAC, 0x02, (byte) 0xFE, 0x02, 0x02, 0x26, (byte) 0xCB });
		swan.send(new byte[] { (byte) 0xAC, 0x02, (byte) 0xFE, (byte) 0xFC, 0x00, 0x00, (byte) 0xCB });
		// These values are read right after the four frames, with no waiting in between.
		assertEquals("80.2", fat.weightText.getText().toString());
		assertEquals("20.5", fat.fatText.getText().toString());
		assertEquals("肥胖", fat.stateText.getText().toString()); // BMI 80.2 / 1.7² = 27.8
		// uploaded whole (not 80.19), then stored
		Meter.until(() -> new FatScaleDao(screen).findAll().size() == 1);
		FatData kept = (FatData) new FatScaleDao(screen).findAll().get(0);
		assertEquals("55.0", kept.getMoisture());
		AtomicReference<List<FatData>> page = new AtomicReference<>();
		FatAdapter.loadFatPage(screen, 0, null, new FatSaveCallback() {
			public void onUploadError(CONNECTSTATE s) { page.set(new ArrayList<FatData>()); }
			public void onUploadSuccess(List<FatData> records, FatData latest) { page.set(records); }
		});
		// The server's first page entry carries 80.2, the weight as displayed.
		assertEquals("80.2", TestServer.await(page).get(0).getWeight());
	}

	/**
	 * Reads the private messageHandler field by reflection. If that field is renamed,
	 * getDeclaredField throws NoSuchFieldException.
	 */
	static android.os.Handler serviceHandler(BluetoothClientService service) throws Exception {
		java.lang.reflect.Field f = BluetoothClientService.class.getDeclaredField("messageHandler");
		f.setAccessible(true);
		return (android.os.Handler) f.get(service);
	}
}
