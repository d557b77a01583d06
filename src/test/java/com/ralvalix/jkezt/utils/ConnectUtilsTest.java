/*
 * Covers two helpers in the utils package. fetchAndParse reads the server's XML reply format,
 * guided by RequestParams. The result key gives the code, list keys name the record elements and
 * field names choose what each record keeps. Value keys pick out simple tags beside the records.
 * NetworkUtils.isNetworkConnected must report true for a connected Wi-Fi network even when there
 * is no mobile network info at all.
 */
package com.ralvalix.jkezt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralvalix.jkezt.h.KeyValue;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.model.ResponseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectUtilsTest {

	@Test
	public void parsesCodeRecordsAndSimpleTags() throws Exception {
		RequestParams params = new RequestParams();
		// userinfo elements become records, and only id, mo and name are read from each of them.
		params.setListKeys(new String[] { "userinfo" });
		params.setFieldNames(new String[] { "id", "mo", "name" });
		params.setValueKeys(new String[] { "systemTime" });
		params.setResultKey("success");
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><success>200</success><systemTime>20261210</systemTime>"
				+ "<userinfo><id>7</id><mo>13800000000</mo><name></name></userinfo><userinfo><id>8</id></userinfo></root>";

		ResponseData data = ConnectUtils.fetchAndParse(params, xml);

		assertEquals("200", data.getCode());
		assertEquals(2, data.getRecords().size());
		ParsedRecord first = (ParsedRecord) data.getRecords().get(0);
		assertEquals("13800000000", first.lookup("mo"));
		// An empty element reads back as null, not as an empty string.
		assertNull(first.lookup("name"));
		// A record lacking some fields is still kept, and its own fields are read correctly.
		assertEquals("8", ((ParsedRecord) data.getRecords().get(1)).lookup("id"));
		// systemTime is returned as a KeyValue, because it was listed as a value key.
		KeyValue time = (KeyValue) data.getKeyValues().get(0);
		assertEquals("systemTime", time.getKey());
		assertEquals("20261210", time.getValue());
	}

	@Test
	public void wifiOnlyDeviceIsOnline() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// A null mobile entry must not stop the Wi-Fi check from counting as connected.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		assertTrue(NetworkUtils.isNetworkConnected(context));
	}
}
