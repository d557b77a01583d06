/*
 * Builds form-encoded POST requests to the blood pressure server and passes them to
 * ConnectUtils.postModelAsync. Each request carries a RequestParams naming the reply's list key,
 * the field names to read and the result key, and a callback object that receives the parsed
 * outcome. Page and month queries read lists of readings, and two upload variants each send one
 * reading with device and cell identifiers. saveToLocal writes one reading to the local database,
 * and a SharedPreferences handle is cached in a static field for the time-choice flag.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralvalix.jkezt.calc.AppFileKeys;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.BpDao;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.DeviceInfo;
import com.ralvalix.jkezt.utils.NetworkUtils;

/**************************************************
 * 血压数据api
 *
 */
public final class BpApi {

	private static String TAG = "BpAdapter";

	/**
	 * 获取血压数据列表
	 *
	 * @param context
	 *            Context
	 * @param pageIndex
	 *            页码
	 * @param createTime
	 *            起始位置时间:[含]
	 * @param callback
	 *            接口回调
	 */
	public static void loadPageList(Context context, int pageIndex,
			String createTime, BpLoadCallback2 callback) {
		// Without a network connection no request is made, and the callback, if one is given,
		// receives CONNECT_ERROR straight away.
		if (!NetworkUtils.isNetworkConnected(context)) {

			if (callback != null)
				callback.onLoadFailed(CONNECTSTATE.CONNECT_ERROR);

		} else {
			String url = "http://" + AppState.serverHost + ":80/jkezapp/findPageList";
			StringBuilder args = new StringBuilder();
			// The user id is taken from global state without a check; StringBuilder appends a null
			// value as the text null.
			args.append("userId=").append(AppState.userInfo.getUserId());
			args.append("&type=1");
			args.append("&page=").append(pageIndex);
			// Page size is fixed at 20, so pageIndex counts pages of 20 records.
			args.append("&size=").append(20);

			// A null createTime leaves the parameter out of the request rather than sending an
			// empty value.
			if (createTime != null)
				args.append("&createTime=").append(createTime);


			StringBuilder fullUrl = new StringBuilder();
			fullUrl.append("URL:").append(url).append("?").append(args.toString());

			// The reply is read from the list under item, each entry giving id, pm, pcp, pdp and
			// createTime. In the upload requests pcp is the high pressure, pdp the low pressure
			// and pm the pulse, and the success key decides the outcome.
			RequestParams params = new RequestParams();
			params.setListKeys(new String[] { "item" });
			params.setFieldNames(new String[] { "id", "pm", "pcp", "pdp", "createTime" });
			params.setResultKey("success");

			// BpLoadCallback gets the context, the page index and the caller's callback, so the
			// caller learns the result through it.
			ConnectUtils.postModelAsync(url, args.toString(), params, new BpLoadCallback(context,	pageIndex, callback));
		}

	}

	/**
	 * 保存血压数据到本地数据库
	 */
	static void saveToLocal(Context context, BpData data) {
		// Each save opens its own BpDao, inserts one reading and closes it again.
		BpDao db = new BpDao(context);
		db.open();
		db.insert(data);
		db.close();
	}

	/**
	 * Uploads a reading taken from a Bluetooth device. It sends the same identifiers and pressures
	 * as uploadBpData but no createtime, and adds the message, voice, facility and factory types,
	 * the facility model and the device's Bluetooth name and address. bpDevice is dereferenced
	 * directly, so it must not be null, and the reply goes to BpRecordFetchCallback.
	 */
	public static void uploadBpDataWithDevice(Context context, final BpData bpRecord, BluetoothDevice bpDevice,final BpLoadCallback2 callback) {

		DeviceInfo helper = new DeviceInfo(context);
		 String url = "http://" + AppState.serverHost + ":80/jkezapp/uploadbpdate";

		StringBuilder args = new StringBuilder();
		args.append("userid=").append(AppState.userInfo.getUserId());
		String imei = helper.getDeviceId();
		// A missing device id is sent as the literal NO, and a missing subscriber id falls back to
		// the user's account value.
		imei = imei == null ? "NO" : imei;
		args.append("&imei=").append(imei);
		String imsi = helper.getSubscriberId();
		imsi = imsi == null ? AppState.userInfo.getAccount() : imsi;
		args.append("&imsi=").append(imsi);
		// Concatenating with an empty string turns each numeric value into text before it is
		// appended.
		args.append("&pcp=").append(bpRecord.getHighPressure()+"");
		args.append("&pdp=").append(bpRecord.getLowPressure()+"");
		args.append("&pm=").append(bpRecord.getPulse()+"");
		// The vs, cmid and csid values are fixed constants sent with every upload.
		args.append("&vs=").append("LS_JKEZ_0337_2.5");
		args.append("&cmid=03");
		args.append("&csid=37");
		// The location area code and cell id both come from DeviceInfo.
		args.append("&lac=").append(helper.getLocationAreaCode());
		args.append("&cid=").append(helper.getCellId());

		args.append("&msgType=").append(bpRecord.getMsgType()+"");
		args.append("&voiceType=").append(bpRecord.getVoiceType()+"");
		args.append("&facilityType=").append(bpRecord.getFacilityType()+"");
		args.append("&factory=").append(bpRecord.getFactory()+"");

		args.append("&facilityModel=").append(bpRecord.getFacilityModel());
		args.append("&btname=").append(bpDevice.getName());
		args.append("&btaddr=").append(bpDevice.getAddress());
		StringBuilder fullUrl = new StringBuilder();
		fullUrl.append("URL:").append(url).append("?").append(args.toString());

		RequestParams params = new RequestParams();
		params.setListKeys(new String[] { "bpData" });
		params.setFieldNames(new String[] {"createTime","id"});
		params.setResultKey("success");

		ConnectUtils.postModelAsync(url, args.toString(), params,
				new BpRecordFetchCallback(bpRecord, context, callback));

	}

	/**
	 * Uploads a manually entered reading. Unlike the device variant it sends the reading's measure
	 * time as createtime and routes the reply, with its bpData list of createTime and id, to
	 * BpRecordSyncCallback. Upload requests spell the user parameter userid, while the list
	 * queries use userId.
	 */
	public static void uploadBpData(Context context, final BpData bpRecord, final BpLoadCallback2 callback) {

		DeviceInfo helper = new DeviceInfo(context);
		 String url = "http://" + AppState.serverHost + ":80/jkezapp/uploadbpdate";

		StringBuilder args = new StringBuilder();
		args.append("userid=").append(AppState.userInfo.getUserId());
		String imei = helper.getDeviceId();
		imei = imei == null ? "NO" : imei;
		args.append("&imei=").append(imei);
		String imsi = helper.getSubscriberId();
		imsi = imsi == null ? AppState.userInfo.getAccount() : imsi;
		args.append("&imsi=").append(imsi);
		args.append("&pcp=").append(bpRecord.getHighPressure()+"");
		args.append("&pdp=").append(bpRecord.getLowPressure()+"");
		args.append("&pm=").append(bpRecord.getPulse()+"");
		args.append("&createtime=").append(bpRecord.getMeasureTime());
		args.append("&vs=").append("LS_JKEZ_0337_2.5");
		args.append("&cmid=03");
		args.append("&csid=37");
		args.append("&lac=").append(helper.getLocationAreaCode());
		args.append("&cid=").append(helper.getCellId());

		StringBuilder fullUrl = new StringBuilder();
		fullUrl.append("URL:").append(url).append("?").append(args.toString());

		RequestParams params = new RequestParams();
		params.setListKeys(new String[] { "bpData" });
		params.setFieldNames(new String[] {"createTime","id"});
		params.setResultKey("success");

		ConnectUtils.postModelAsync(url, args.toString(), params,
				new BpRecordSyncCallback(callback, bpRecord, context));

	}

    /**
     * 按月查询血压数据列表
     *
     * @param context
     *            Context
     * @param createTime
     *            起始时间
     * @param minCreateTime
     *            结束时间
     * @param callback
     *            接口回调
     */
    public static void loadMonthList(Context context,
            String createTime, String minCreateTime, BpLoadCallback2 callback) {
         // Sends createTime and minCreateTime as given, with no page or size and no network check
         // first. The reply uses the same item list and fields as loadPageList and goes to
         // BpListFetchCallback.
         String url = "http://" + AppState.serverHost + ":80/jkezapp/findMonthList";
        StringBuilder args = new StringBuilder();
        args.append("userId=").append(AppState.userInfo.getUserId());
        args.append("&type=1");
        args.append("&createTime=").append(createTime);
        args.append("&minCreateTime=").append(minCreateTime);

        StringBuilder fullUrl = new StringBuilder();
        fullUrl.append("URL:").append(url).append("?").append(args.toString());

        RequestParams params = new RequestParams();

        params.setListKeys(new String[] { "item" });
        params.setFieldNames(new String[] { "id", "pm", "pcp", "pdp", "createTime" });
        params.setResultKey("success");

        ConnectUtils.postModelAsync(url, args.toString(), params,
                new BpListFetchCallback(context, callback));
    }

    /**
     * Stores the flag under bBpTimeChoiceFlag in the preferences file named by
     * AppFileKeys.equFileKey. The first call opens that file through the context it is given, and
     * later calls reuse the cached handle whatever context they pass. commit writes synchronously.
     */
    public static void saveTimeChoiceFlag(Context context, boolean flag) {
        if (prefs == null)
            prefs = context.getSharedPreferences(AppFileKeys.equFileKey,
                    Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("bBpTimeChoiceFlag", flag);
        editor.commit();
    }

    /**
     * Shared by every call to saveTimeChoiceFlag and null until the first call.
     */
    private static SharedPreferences prefs;
}
