/*
 * Drives BluetoothClientService from a connected RFCOMM socket through to its result broadcast. A
 * handler message hands over the socket. Bytes fed into the socket's shadow input stream are read
 * off the main thread. The parsed blood pressure reading then arrives as a BTBpData extra on an
 * ACTION_DATA_TO_BP broadcast, which a receiver registered on the application collects.
 */
package com.ralvalix.jkezt.bluetoothUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Message;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.health.utils.BTBpData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A classic (SPP) blood pressure cuff: bytes read from its socket become the service's result broadcast. */
@RunWith(RobolectricTestRunner.class)
public class ClassicReadPathTest {

	@Test
	public void socketBytesBecomeResultBroadcast() throws Exception {
		BluetoothClientService service = Robolectric.setupService(BluetoothClientService.class);
		// AppState.deviceName is a static field, so this value stays set for any later test in the
		// same process.
		AppState.deviceName = "Fmd Blood Pre";
		final List<Intent> received = new ArrayList<Intent>();
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				received.add(intent);
			}
		}, new IntentFilter("ACTION_DATA_TO_BP"));

		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothSocket socket = adapter.getRemoteDevice("00:11:22:33:44:55")
				.createInsecureRfcommSocketToServiceRecord(BluetoothAdapterUtil.serviceUuid);
		Message.obtain(service.messageHandler, 2, socket).sendToTarget(); // connected
		// Idling runs the service's handler, so it takes the socket before any bytes are fed into
		// it.
		shadowOf(Looper.getMainLooper()).idle();

		// the cuff sends its result frame: 120/80, pulse 70
		shadowOf(socket).getInputStreamFeeder().write(new byte[] { 0x08, (byte) 0xFF, (byte) 0xB8, 0x00, 120, 80, 70 });
		// The socket is read on another thread, so the test polls for up to 250 rounds of 20 ms (5
		// s). Each round idles the main looper so a posted broadcast gets delivered. If none
		// arrives, get(0) below throws.
		for (int i = 0; i < 250 && received.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}

		BTBpData bp = (BTBpData) received.get(0).getSerializableExtra("BPDATA");
		assertEquals(2, bp.getMeasureState());
		assertEquals(120, bp.getSystolic());
		assertEquals(80, bp.getDiastolic());
		assertEquals(70, bp.getPulse());
		assertEquals("1@0", bp.getFacilityModel());
	}
}
