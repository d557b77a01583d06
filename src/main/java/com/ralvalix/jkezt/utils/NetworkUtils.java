/*
 * Reports whether the Wi-Fi or the mobile network is in the CONNECTED state.
 */
package com.ralvalix.jkezt.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 
*
* @Description: 网络相关工具
*/
public final class NetworkUtils {

	/**
	 * 
	 * @param context
	 * @return true表示网络可用
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
		.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo wifiInfo = connectivity.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI);
		// A missing network info, or any other state such as CONNECTING, counts as not connected;
		// true is returned if either network is connected.
		boolean wifi = wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED;

		NetworkInfo mobile = connectivity.getNetworkInfo(
				ConnectivityManager.TYPE_MOBILE);
		boolean net3g = mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED;
		if (wifi || net3g) {
			return true;
		} else {
			return false;
		}
	}
}
