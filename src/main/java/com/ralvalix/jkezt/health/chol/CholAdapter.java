/*
 * Static helpers for cholesterol records. They grade a reading into a level, page through the
 * user's records on the server, save a record locally through CholDao, and upload a record with or
 * without a Bluetooth device's details. Each request is a form-encoded string posted
 * asynchronously through ConnectUtils, with RequestParams naming the list key, the fields to read
 * and the success key. Results reach the given CholStateListener through a response handler.
 * Readings are held as strings and sent as integers scaled by 100.
 */
package com.ralvalix.jkezt.health.chol;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralvalix.jkezt.calc.AppFileKeys;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.CholDao;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.DeviceInfo;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

public final class CholAdapter {

	private static String TAG = "CholAdapter";
	/**
	 * Cached from the first context passed to clearTimeChoiceFlag and reused by every later call,
	 * whatever context those calls pass.
	 */
	private static SharedPreferences prefs;

	public enum CholType {
		CHOL, HDL, LDL, TRIG, TCHDL
	}

	
	/**
	 * 血脂分级 2-正常 1-临界值 3-高 0-无此分类
	 * 
	 * @param value
	 *            检测的值
	 * @return int 血脂分级
	 * */
	public static int classifyCholesterol(float value) {
		// Examples: 2.5 gives 2, both 2.86 and 5.98 give 1, and 6.0 gives 3. Zero, any negative
		// value or NaN fails every test and stays 0.
		int flag = 0;
		if (value > 0 && value < 2.86) {
			flag = 2;
		} else if (value >= 2.86 && value <= 5.98) {
			flag = 1;
		} else if (value > 5.98) {
			flag = 3;
		}
		return flag;
	}
	
	public static void fetchPageList(Context context, int page,
			String createTime, final CholStateListener listener) {
		// Without a network, the listener gets CONNECT_ERROR if it is non-null, and no request is
		// made.
		if (!NetworkUtils.isNetworkConnected(context)) {
			if (null != listener) {
				listener.onConnectState(CONNECTSTATE.CONNECT_ERROR);
			}
			return;
		}

		String url = "http://" + AppState.serverHost
				+ ":80/jkezapp/findPageList";
		StringBuilder sb = new StringBuilder();
		// The query holds the user id, record type 6, the requested page with 20 rows per page,
		// and createTime only when it is non-null.
		sb.append("userId=" + AppState.userInfo.getUserId());
		sb.append("&type=6");
		sb.append("&page=" + page);
		sb.append("&size=20");
		if (createTime != null) {
			sb.append("&createTime=" + createTime);
		}
		new StringBuilder("URL:").append(url).append("?").append(sb.toString());
		RequestParams params = new RequestParams();
		// The response is read with list key "item", these seven field names and result key
		// "success". Results go to CholDataResponseHandler along with the page number.
		params.setListKeys(new String[] { "item" });
		params.setFieldNames(new String[] { "id", "tc", "tg", "hdl", "ldl",
				"apoplexy", "createTime" });
		params.setResultKey("success");
		ConnectUtils.postModelAsync(url, sb.toString(), params,
				new CholDataResponseHandler(context, page, listener));
	}

	static void saveCholData(Context context, CholData data) {
		// Opens the DAO, inserts the record and closes it again, so the connection lasts for this
		// one insert only.
		CholDao dao = new CholDao(context);
		dao.open();
		dao.insert(data);
		dao.close();
	}
	
	/**
	 * 上传某指定设备的血脂数据.
	 * 
	 * @param data
	 *            待上传血脂数据
	 * */
	public static void uploadCholWithDevice(Context context, CholData data,
			BluetoothDevice device, final CholStateListener listener) {
		// DeviceInfo supplies the device id, subscriber id and cell details. A null device id is
		// sent as "NO", and a null subscriber id is replaced by the user's account.
		DeviceInfo mInfo = new DeviceInfo(context);
		String url = "http://" + AppState.serverHost
				+ ":80/jkezapp/uploadTcData";
		StringBuilder sbf = new StringBuilder();
		sbf.append("userid=" + AppState.userInfo.getUserId());// 用户ID
		String imei = mInfo.getDeviceId();
		if (imei == null)
			imei = "NO";
		sbf.append("&imei=" + imei);
		String imsi = mInfo.getSubscriberId();
		if (imsi == null)
			imsi = AppState.userInfo.getAccount();
		sbf.append("&imsi=" + imsi);
		// Each value is parsed as a double, multiplied by 100 and rounded, so a tc of "5.2" is
		// sent as 520 and "1.234" as 123.
		sbf.append("&tc=" + Math.round(NumberUtils.parseDouble(data.getTc()) * 100.0));
		// A null hdl, ldl or ratio is written back into data as "0" before formatting, which
		// changes the caller's object, and those fields are then sent as 0. tg gets no such
		// default here.
		if (data.getHdl() == null)
			data.setHdl("0");
		if (data.getLdl() == null)
			data.setLdl("0");
		if (data.getTcHdlRatio() == null)
			data.setTcHdlRatio("0");
		sbf.append("&tg="
				+ Math.round(NumberUtils.parseDouble(data.getTg()) * 100.0));
		sbf.append("&hdl="
				+ Math.round(NumberUtils.parseDouble(data.getHdl()) * 100.0));
		sbf.append("&ldl="
				+ Math.round(NumberUtils.parseDouble(data.getLdl()) * 100.0));
		// The tc/hdl ratio is sent in the apoplexy parameter, scaled by 100 like the other values.
		sbf.append("&apoplexy="
				+ Math.round(NumberUtils.parseDouble(data.getTcHdlRatio()) * 100.0));
		sbf.append("&vs=LS_JKEZ_0337_2.5");
		sbf.append("&cmid=03");
		sbf.append("&csid=37");
		sbf.append("&lac=" + mInfo.getLocationAreaCode());// LAC区域
		sbf.append("&cid=" + mInfo.getCellId());// CID 基站ID
		// This variant adds the record's message, voice, facility and factory details and the
		// Bluetooth name and address. It sends no createtime.
		sbf.append("&msgType=" + data.getMsgType());
		sbf.append("&voiceType=" + data.getVoiceType());
		sbf.append("&facilityType=" + data.getFacilityType());
		sbf.append("&factory=" + data.getFactory());
		sbf.append("&facilityModel=" + data.getFacilityModel());
		sbf.append("&btname=" + device.getName());
		sbf.append("&btaddr=" + device.getAddress());
		new StringBuilder("URL:").append(url).append("?").append(sbf.toString());
		RequestParams params = new RequestParams();
		params.setListKeys(new String[] { "tcData" });
		params.setFieldNames(new String[] { "createTime", "id" });
		params.setResultKey("success");
		// The outcome is handled by CholDataRequestCallback, which receives the data, the context
		// and the listener.
		ConnectUtils.postModelAsync(url, sbf.toString(), params,
				new CholDataRequestCallback(data, context, listener));
	}

	
	/**
	 * 上传血脂数据.
	 * 
	 * @param data
	 *            待上传血脂数据
	 * @param listener
	 *            回调信息传递器
	 * */
	public static void uploadCholData(Context context, CholData data,
			final CholStateListener listener) {
		// Builds the same request as uploadCholWithDevice without the device fields and adds the
		// record's createTime. The shared steps behave the same way.
		DeviceInfo mInfo = new DeviceInfo(context);
		String url = "http://" + AppState.serverHost
				+ ":80/jkezapp/uploadTcData";
		StringBuilder sbf = new StringBuilder();
		sbf.append("userid=" + AppState.userInfo.getUserId());// 用户ID
		String imei = mInfo.getDeviceId();
		if (imei == null)
			imei = "NO";
		sbf.append("&imei=" + imei);
		String imsi = mInfo.getSubscriberId();
		if (imsi == null)
			imsi = AppState.userInfo.getAccount();
		sbf.append("&imsi=" + imsi);
		sbf.append("&tc=" + Math.round(NumberUtils.parseDouble(data.getTc()) * 100.0));
		if (data.getHdl() == null)
			data.setHdl("0");
		if (data.getLdl() == null)
			data.setLdl("0");
		if (data.getTcHdlRatio() == null)
			data.setTcHdlRatio("0");
		sbf.append("&tg="
				+ Math.round(NumberUtils.parseDouble(data.getTg()) * 100.0));
		sbf.append("&hdl="
				+ Math.round(NumberUtils.parseDouble(data.getHdl()) * 100.0));
		sbf.append("&ldl="
				+ Math.round(NumberUtils.parseDouble(data.getLdl()) * 100.0));
		sbf.append("&apoplexy="
				+ Math.round(NumberUtils.parseDouble(data.getTcHdlRatio()) * 100.0));
		sbf.append("&createtime=" + data.getCreateTime());// 创建时间
		sbf.append("&vs=LS_JKEZ_0337_2.5");
		sbf.append("&cmid=03");
		sbf.append("&csid=37");
		sbf.append("&lac=" + mInfo.getLocationAreaCode());// LAC区域
		sbf.append("&cid=" + mInfo.getCellId());// CID 基站ID
		new StringBuilder("URL:").append(url).append("?").append(sbf.toString());
		RequestParams params = new RequestParams();
		params.setListKeys(new String[] { "tcData" });
		params.setFieldNames(new String[] { "createTime", "id" });
		params.setResultKey("success");
		// Here the outcome is handled by CholDataLoadCallback instead.
		ConnectUtils.postModelAsync(url, sbf.toString(), params,
				new CholDataLoadCallback(listener, data, context));
	}

	public static void clearTimeChoiceFlag(Context context, boolean flag) {
		// On the first call, loads prefs from the equFileKey file in private mode.
		if (prefs == null) {
			prefs = context.getSharedPreferences(
					AppFileKeys.equFileKey, Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = prefs.edit();
		// Writes false under bCholTimeChoiceFlag, and commit() saves it synchronously.
		editor.putBoolean("bCholTimeChoiceFlag", false);
		editor.commit();
	}
}
