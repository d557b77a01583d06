/*
 * Reads device, system, network and app-manifest facts from Android system services and static
 * build fields, one static call per fact, with no state kept between calls beyond the three static
 * fields. Most methods catch failures and return a fixed fallback such as an empty string, "NO", 0
 * or an all-zero MAC address. Callers must therefore check for those values rather than expect an
 * exception.
 */
package com.ralvalix.jkezt.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * 
*
* @Description: 系统、设备及应用信息的获取
 */
public final class AndroidVersion {


	/**
	 * A fixed string that is not read from the device; sdkInt holds the running platform level.
	 */
	public static String sdkVersionName = "4.3";
	/**
	 * Captured once, when the class loads, from the running platform's API level.
	 */
	public static int sdkInt = Build.VERSION.SDK_INT;

	/**
	 * Parsed once at class load and shared by every caller.
	 */
	public static Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");

	/**
	 * 
	 * @Title: getOsVersion
	 * @Description: 获取android系统版本
	 * 
	 * @return 系统版本
	 */
	public static String getOsVersion(){
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * 最近一次网络定位 "纬度,经度"，没有时返回 null
	 */
	public static String getLocation(Context context){
		// Any failure, for example a missing location permission, returns null, the same as when
		// no network fix is cached.
		try {
			android.location.Location l = ((android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
					.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
			// Joins the two doubles with a comma, so latitude 31.2 and longitude 121.5 give
			// "31.2,121.5".
			return l == null ? null : l.getLatitude() + "," + l.getLongitude();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 
	* @Description: 获取手机品牌和型号
	* @Title: getDeviceModel
	 */
	public static String getDeviceModel(){
		String product_maker = android.os.Build.BRAND;
		String product_model = android.os.Build.MODEL;
		// No separator is added, so BRAND "abc" and MODEL "X1" give "abcX1".
		return product_maker + product_model;
	}

	/**
	 * 
	 * @Title: getChannel
	 * @Description: 获取渠道
	 * 
	 * @param context
	 * @return 渠道number
	 */
	public static String getChannel(Context context){
		String c = "";
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);  
			// String.valueOf turns a missing key into the text "null". A missing metaData bundle
			// throws instead and leaves c as the empty string.
			c = String.valueOf(ai.metaData.get("LS_APP_CHANNEL"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c;
	}

	/**
	 * 
	 * @Title: getAppKey
	 * @Description: 获取APPKEY
	 * 
	 * @param context
	 * @return APP唯一KEY
	 */
	public static String getAppKey(Context context){
		String ak;
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);  
			// A missing key yields the text "null" here and a missing metaData bundle throws; both
			// cases end as "NO" below.
			ak = String.valueOf(ai.metaData.get("LS_APP_KEY"));
		} catch (Exception e) {
			e.printStackTrace();
			ak = "NO";
		}
		if(ak == null)
			ak = "NO";
		else if("null".equals(ak))
			ak = "NO";

		return ak;
	}

	/**
	 * 
	 * @Title: getLanguage
	 * @Description: 查询本地语言的类型
	 * 
	 * @param context
	 * @return 语言
	 */
	public static String getLanguage(Context context){
		String language = "";
		try {
			// This is the locale's language code; on failure the empty string is returned.
			language = context.getResources().getConfiguration().locale.getLanguage();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return language;
	}

	public static String getAppPackageName(Context context){
		PackageInfo info = null;
		try {
			info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return info.packageName;
	}

	public static int getVersionCode(Context context){
		try {
			// 0 means the package lookup failed.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getAppVersionName(Context context){
		PackageInfo info = null;
		try {
			info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return info.versionName;
	}

	public static String getWifiMacAddress(Context context) { 
		// The all-zero address is kept when the manager or the connection info is null, or when
		// the reported address is empty.
		String macAddress = "00:00:00:00:00:00";
		try {
			WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiMan == null ? null : wifiMan.getConnectionInfo();
			if (wifiInfo != null) {
				if (!TextUtils.isEmpty(wifiInfo.getMacAddress())) {
					macAddress = wifiInfo.getMacAddress();
				}
			} else {
				macAddress = "00:00:00:00:00:00";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return macAddress;
	}

	public static int getScreenWidth(Context context){
		int w = 0;
		try {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			w = dm.widthPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return w;
	}

	public static int getScreenHeight(Context context){
		int h = 0;
		try {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			h = dm.heightPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return h;
	}

	/**
	 * 获取sim卡序列号
	 * @param context
	 * @return
	 */
	public static String getSimSerial(Context context){
		String imsi = "NO";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Whatever the platform returns, null included, is passed through; "NO" appears only
			// when the service call throws.
			imsi = tm.getSimSerialNumber();
		} catch (Exception e) {
			e.printStackTrace();
			imsi = "NO";
		}
		return imsi;
	}

	/**
	 * 查询当前手机的网络连接类型
	 * @param context
	 * @return
	 */
	public static String getNetworkType(final Context context) {
		// Unlike the other getters this method has no try block, so a failure from the
		// connectivity service reaches the caller.
		String ret = "";
		ConnectivityManager connectivityManager=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
		NetworkInfo info=connectivityManager.getActiveNetworkInfo();  
		// No active network, or one that is not connected, reports "other", as does any type that
		// is neither Wi-Fi nor mobile.
		if(info==null||!info.isConnected())
		{  
			ret = "other";  
		}else if(info.getType() == ConnectivityManager.TYPE_WIFI)
		{  
			ret = "WIFI";  
		}else if(info.getType() == ConnectivityManager.TYPE_MOBILE)
		{  
			String name=info.getSubtypeName();        
			// The subtype name is the default result, so a mobile subtype that no case below
			// matches is returned under its own name.
			ret = name;
			Log.i("cocos2d-x", "Network getSubtypeName : " + name);
			int subType = info.getSubtype();  
			// For example, an LTE subtype returns "4G" and an EDGE subtype returns "2G".
			switch (subType) {  
			case TelephonyManager.NETWORK_TYPE_EVDO_A:  
			case TelephonyManager.NETWORK_TYPE_UMTS:  
			case TelephonyManager.NETWORK_TYPE_EHRPD:  
			case TelephonyManager.NETWORK_TYPE_HSDPA:  
			case TelephonyManager.NETWORK_TYPE_HSPA:  
			case TelephonyManager.NETWORK_TYPE_HSUPA:  
			case TelephonyManager.NETWORK_TYPE_EVDO_0:  
			case TelephonyManager.NETWORK_TYPE_EVDO_B:  
			case TelephonyManager.NETWORK_TYPE_HSPAP:  
				ret = "3G";  
				break;  
			case TelephonyManager.NETWORK_TYPE_GPRS:  
			case TelephonyManager.NETWORK_TYPE_CDMA:  
			case TelephonyManager.NETWORK_TYPE_EDGE:  
			case TelephonyManager.NETWORK_TYPE_IDEN:  
			case TelephonyManager.NETWORK_TYPE_1xRTT:  
				ret = "2G";  
				break; 
			case TelephonyManager.NETWORK_TYPE_LTE:
				ret = "4G";
				break; 
			// Subtypes without a listed constant are checked against the three 3G standard names;
			// any other name keeps the value taken from getSubtypeName.
			default:  
				// 中国移动 联通 电信 三种3G制式    
				if (name.equalsIgnoreCase("TD-SCDMA") || name.equalsIgnoreCase("WCDMA") || name.equalsIgnoreCase("CDMA2000"))    
				{    
					ret = "3G";  
					break; 
				}  
			}  
			Log.i("cocos2d-x", "Network getSubtype : " + Integer.valueOf(subType).toString());
		}else
		{
			ret = "other";
		}
		Log.i("cocos2d-x", "Network Type : " + ret);
		return ret;  
	}
}
