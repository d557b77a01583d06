/*
 * Builds form-encoded POST bodies for the blood-glucose server endpoints and hands each one to
 * ConnectUtils.postModelAsync, together with a RequestParams that says which response keys and
 * fields to read. A callback object then delivers the parsed result to the caller's
 * BsLoadListener. The server host and user id are read from the shared AppState at call time, so a
 * user must be logged in before any request method runs. Besides networking, it classifies a
 * reading against fixed thresholds, stores a reading through BsDao and keeps one boolean
 * preference in a lazily cached SharedPreferences.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralvalix.jkezt.calc.AppFileKeys;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.BsDao;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DeviceInfo;
import com.ralvalix.jkezt.utils.NetworkUtils;

/**
 * 
 * 血糖通讯工具类
 * 
 * 
 */
public final class BsRepository {

	private static String TAG = "BsAdapter";
	
	/**
	 * 血糖分类结果
	 * @return 0偏低 1正常 2偏高 3不分类
	 */
	public static int classifyGlucose(float value, int mode) {
		// Starts at 3 (not classified), which mode 0 and any unknown mode keep. Modes 1 and 3
		// share limits: below 4.4 is low, up to 8.0 is normal, above that is high. Mode 2 narrows
		// normal to 6.1, and mode 4 also lowers the low limit to 3.9. Example: 7.0 gives 1 in mode
		// 1 but 2 in mode 2, and 4.0 gives 0 in mode 2 but 1 in mode 4.
		int res = 3;
		switch (mode) {
		case 0:
			break;
		case 1:
			res = (value < 4.4) ? 0 : (value <= 8.0 ? 1 : 2);
			break;
		case 2:
			res = (value < 4.4) ? 0 : (value <= 6.1 ? 1 : 2);
			break;
		case 3:
			res = (value < 4.4) ? 0 : (value <= 8.0 ? 1 : 2);
			break;
		case 4:
			res = (value < 3.9) ? 0 : (value <= 6.1 ? 1 : 2);
			break;
		default:
			res = 3;
			break;
		}
		return res;
	}
	/**
	 * Cached on first use by saveTimeChoiceFlag and reused by every later call, whatever context
	 * those calls pass.
	 */
	private static SharedPreferences prefs;
	/**
	 * 分页查询血糖列表
	 * @param context 上下文
	 * @param page 从0开始的页数
	 * @param loadListener 加载完成回调
	 */
	public static void findPageList(Context context, int page, String createTime,
			BsLoadListener loadListener) {
		// Without a network the request is never sent; the listener, if there is one, gets
		// CONNECT_ERROR and nothing else.
		if (NetworkUtils.isNetworkConnected(context) == false) {
			if (loadListener != null) {
				loadListener.onStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
			}
			return;
		}
		String url = "http://" + AppState.serverHost + ":80/jkezapp/findPageList";
		StringBuilder sb = new StringBuilder();
		sb.append("userId=").append(AppState.userInfo.getUserId());
		sb.append("&type=2");
		sb.append("&page=").append(page);
		// Page size is fixed at 20; BsTread.onLoadMore finds the next page by dividing its record
		// count by this same 20.
		sb.append("&size=20");
		// createTime is sent only when it is given; a refresh passes null.
		if(createTime != null){
			sb.append("&createTime=").append(createTime);
		}
		StringBuilder s =new StringBuilder();
		s.append("URL:").append(url).append("?").append(sb.toString()); 
		
		RequestParams config = new RequestParams();
		// The reply is parsed as the list under "item", with each entry read into these four
		// fields and "success" as the result flag; findMonthList reads the same shape.
		config.setListKeys(new String[]{"item"});
		config.setFieldNames(new String[]{"id", "bds", "mensType", "createTime"});
		config.setResultKey("success");
		
		// Returns at once; the result reaches loadListener later through BsDataLoadCallback, which
		// is also given the page number.
		ConnectUtils.postModelAsync(url, sb.toString(),
				config, new BsDataLoadCallback(context, page,
						loadListener));
	}

	public static void uploadBdsData(final Context context,
			final BsData bsData, 
			BluetoothDevice device,
			final BsLoadListener bsLoadListener) {

		DeviceInfo info = new DeviceInfo(context);
		String url = "http://" + AppState.serverHost + ":80/jkezapp/uploadbdsdata";
		StringBuilder sb = new StringBuilder();
		sb.append("userid=").append(AppState.userInfo.getUserId());
		// A missing device id is sent as the literal "NO", and a missing subscriber id falls back
		// to the user's account, so both fields always carry a value.
		String imei = info.getDeviceId();
		if (imei == null) {
			imei = "NO";
		}
		sb.append("&imei=").append(imei);
		String imsi = info.getSubscriberId();
		if (imsi == null) {
			imsi = AppState.userInfo.getAccount();
		}
		sb.append("&imsi=").append(imsi);
		sb.append("&bds=").append(bsData.getValue());
		sb.append("&mensType=").append(bsData.getTimeType()+"");
		sb.append("&vs=LS_JKEZ_0337_2.5");
		sb.append("&cmid=03");
		sb.append("&csid=37");
		sb.append("&lac=").append(info.getLocationAreaCode());
		sb.append("&cid=").append(info.getCellId());
		sb.append("&msgType=").append(bsData.getMinute()+"");
		sb.append("&voiceType=").append(bsData.getFlag()+"");
		sb.append("&facilityType=").append(bsData.getDuration()+"");
		sb.append("&factory=").append(bsData.getSecond()+"");
		sb.append("&facilityModel=").append(bsData.getNote());
		// device is dereferenced here, so it must not be null.
		sb.append("&btname=").append(device.getName());
		sb.append("&btaddr=").append(device.getAddress());
		StringBuilder s =new StringBuilder();
		s.append("URL:").append(url).append("?").append(sb.toString()); 
		RequestParams config = new RequestParams();
		config.setListKeys(new String[]{"bdsData"});
		config.setFieldNames(new String[]{"createTime", "id"});
		config.setResultKey("success");
		
		// BsCreateCallback receives bsData and the context along with the listener; the reply is
		// read from the "bdsData" list as createTime and id.
		ConnectUtils.postModelAsync(url, sb.toString(),
				config, new BsCreateCallback(
						bsLoadListener, bsData, context));
	}

	/**
	 * Posts to the same endpoint as uploadBdsData, but for a record with no Bluetooth device: it
	 * adds the record's own createtime and leaves out the device and meter fields.
	 */
	public static void uploadBdsRecord(final Context context,
			final BsData bsData, final BsLoadListener bsLoadListener) {

		DeviceInfo info = new DeviceInfo(context);
		String url = "http://" + AppState.serverHost + ":80/jkezapp/uploadbdsdata";
		StringBuilder sb = new StringBuilder();
		sb.append("userid=").append(AppState.userInfo.getUserId());
		String imei = info.getDeviceId();
		if (imei == null) {
			imei = "NO";
		}
		sb.append("&imei=").append(imei);
		String imsi = info.getSubscriberId();
		if (imsi == null) {
			imsi = AppState.userInfo.getAccount();
		}
		sb.append("&imsi=").append(imsi);
		sb.append("&bds=").append(bsData.getValue());
		sb.append("&mensType=").append(bsData.getTimeType()+"");
		sb.append("&createtime=").append(bsData.getDateTime());
		sb.append("&vs=LS_JKEZ_0337_2.5");
		sb.append("&cmid=03");
		sb.append("&csid=37");
		sb.append("&lac=").append(info.getLocationAreaCode());
		sb.append("&cid=").append(info.getCellId());
		StringBuilder s =new StringBuilder();
		s.append("URL:").append(url).append("?").append(sb.toString()); 
		RequestParams config = new RequestParams();
		config.setListKeys(new String[]{"bdsData"});
		config.setFieldNames(new String[]{"createTime", "id"});
		config.setResultKey("success");
		
		ConnectUtils.postModelAsync(url, sb.toString(),
				config, new BsSaveCallback(
						bsData, context, bsLoadListener));
	}
	/**
	 * 根据时间范围查询血糖日记
	 * @param context 上下文
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param loadListener 加载完成回调
	 */
	public static void findMonthList(Context context, String startTime,String endTime,
			BsLoadListener loadListener) {

		// Unlike findPageList, this does no network check. startTime goes out as createTime and
		// endTime as minCreateTime; BsTread.loadMonth passes the first day of a month and the
		// first day of the next month.
		String url = "http://" + AppState.serverHost + ":80/jkezapp/findMonthList";
		StringBuilder sb = new StringBuilder();
		sb.append("userId=").append(AppState.userInfo.getUserId());
		sb.append("&type=2");
		sb.append("&createTime=").append(startTime);
		sb.append("&minCreateTime=").append(endTime);
		StringBuilder s =new StringBuilder();
		s.append("URL:").append(url).append("?").append(sb.toString()); 
		
		RequestParams config = new RequestParams();
		config.setListKeys(new String[]{"item"});
		config.setFieldNames(new String[]{"id", "bds", "mensType", "createTime"});
		config.setResultKey("success");
		
		ConnectUtils.postModelAsync(url, sb.toString(),
				config, new BsLoadCallback(context, loadListener));
	}
	
	public static void saveTimeChoiceFlag(Context context, boolean b) {

		if (prefs == null) {

    		prefs = context.getSharedPreferences(
    				AppFileKeys.equFileKey, Context.MODE_PRIVATE);
    	}

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("bBsTimeChoiceFlag", b); 

        // commit writes synchronously and returns only after the value is stored.
        editor.commit();      
	}

	// 将血糖数据保存到本地数据库
	static void saveBsData(Context context, BsData data) {
		// The DAO is opened, used for one insert and closed within this call; it is not kept.
		BsDao dao = new BsDao(context);
		dao.open();
		dao.insert(data);
		dao.close();
	}

	/**
	 * Reuses the upload endpoint to change a stored record's time type. Only the server id and
	 * mensType are sent, and since no list keys are set, only the "success" flag is read before
	 * BsSimpleCallback notifies the listener.
	 */
	public static void updateBdsRecord(BsData bsData, BsLoadListener bsLoadListener) {

		String url = "http://" + AppState.serverHost + ":80/jkezapp/uploadbdsdata";
		StringBuilder sb = new StringBuilder();
		sb.append("&bdsId=").append(bsData.getServerId());
		sb.append("&mensType=").append(bsData.getTimeType()+"");
		StringBuilder s =new StringBuilder();
		s.append("URL:").append(url).append("?").append(sb.toString()); 
		RequestParams config = new RequestParams();
		config.setResultKey("success");
		
		ConnectUtils.postModelAsync(url, sb.toString(),
				config, new BsSimpleCallback(
						bsLoadListener));
		
	}
}
