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

		boolean wifi = connectivity.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;

		boolean net3g = connectivity.getNetworkInfo(
				ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED;
		if (wifi || net3g) {
			return true;
		} else {
			return false;
		}
	}
}
