/*
 * Sends measurement readings to the app server, one endpoint per reading kind, on port 80 of
 * AppState.serverHost. Each method checks the same three preconditions. It then builds a
 * key=value&… string from AppState's user profile, DeviceInfo's phone identifiers and cell
 * location, and the reading with its device metadata. The string goes to
 * ConnectUtils.postModelAsync together with a RequestParams and a per-kind listener that does
 * nothing. No result reaches the caller. Scale and body-fat uploads share one endpoint and are
 * told apart by the type parameter.
 */
package com.ralvalix.jkezt.health.api.upload;

import android.content.Context;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.health.utils.BTTptData;
import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.AndroidVersion;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DeviceInfo;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 * 
 * @apiNote 上传检测数据工具类
 *
 */
public final class DataUploader {
    /**
     * 上传血压数据
     */
    public static void uploadBpData(Context context, BTBpData data) {
        // Returns silently when uploading is off, no user id is set or there is no network;
        // AppState.userInfo itself must be non-null, or this line throws.
        if (!AppState.uploadEnabled || AppState.userInfo.getUserId() == null || !NetworkUtils.isNetworkConnected(context)) {
            return;
        }
        // A new DeviceInfo is built on every call, so identifiers and cell location are read fresh
        // for each upload.
        DeviceInfo deviceInfo = new DeviceInfo(context);
        //上传URL
        String url = "http://" + AppState.serverHost + ":80/jkezapp/uploadbpdate";
        //上传参数
        StringBuilder params = new StringBuilder();
        params.append("userid=").append(AppState.userInfo.getUserId());
        String imei = deviceInfo.getDeviceId();
        // A missing device id is sent as the text NO.
        imei = imei == null ? "NO" : imei;
        params.append("&imei=").append(imei);
        String imsi = deviceInfo.getSubscriberId();
        // A missing subscriber id is replaced by the user's account name.
        imsi = imsi == null ? AppState.userInfo.getAccount() : imsi;
        params.append("&imsi=").append(imsi);
        // The systolic, diastolic and pulse values are sent unscaled, converted to text by
        // concatenation.
        params.append("&pcp=").append(data.getSystolic() + "");
        params.append("&pdp=").append(data.getDiastolic() + "");
        params.append("&pm=").append(data.getPulse() + "");
        params.append("&vs=").append(AndroidVersion.getAppVersionName(context));
        // The location area code and cell id come from DeviceInfo at upload time, not from the
        // reading.
        params.append("&lac=").append(deviceInfo.getLocationAreaCode());
        params.append("&cid=").append(deviceInfo.getCellId());
        params.append("&msgType=").append(data.getMsgType() + "");
        params.append("&voiceType=").append(data.getVoiceType() + "");
        params.append("&facilityType=").append(data.getFacilityType() + "");
        params.append("&factory=").append(data.getFactory() + "");
        params.append("&facilityModel=").append(data.getFacilityModel());
        new StringBuilder("URL:").append(url).append("?").append(params.toString());

        //设置返回参数
        RequestParams requestParams = new RequestParams();
        // These RequestParams carry the bpData list key, the createTime and id field names and the
        // success result key into postModelAsync along with the request.
        requestParams.setListKeys(new String[] { "bpData" });
        requestParams.setFieldNames(new String[] { "createTime", "id" });
        requestParams.setResultKey("success");
        //请求上传
		ConnectUtils.postModelAsync(url, params.toString(), requestParams, new BpUploadCallback());
	}

	/**
	 * 上传血糖数据
	 */
	public static void uploadBdsData(Context context, BTBsData data) {
		// Same guard as the blood-pressure upload: no upload without the upload setting, a user id
		// and a network connection.
		if (!AppState.uploadEnabled || AppState.userInfo.getUserId() == null || !NetworkUtils.isNetworkConnected(context)) {
			return;
		}
		DeviceInfo deviceInfo = new DeviceInfo(context);
        //上传URL
        String url = "http://" + AppState.serverHost + ":80/jkezapp/uploadbdsdata";
        //上传参数
        StringBuilder params = new StringBuilder();
        params.append("userid=").append(AppState.userInfo.getUserId());
        String imei = deviceInfo.getDeviceId();
        imei = imei == null ? "NO" : imei;
        params.append("&imei=").append(imei);
        String imsi = deviceInfo.getSubscriberId();
        imsi = imsi == null ? AppState.userInfo.getAccount() : imsi;
        params.append("&imsi=").append(imsi);
        // The sugar value is appended as the reading gives it, with no scaling.
        params.append("&bds=").append(data.getSugar());
        // The mensType parameter is always sent as 0.
        params.append("&mensType=").append("0");
        params.append("&vs=").append(AndroidVersion.getAppVersionName(context));
        params.append("&lac=").append(deviceInfo.getLocationAreaCode());
        params.append("&cid=").append(deviceInfo.getCellId());
        params.append("&msgType=").append(data.getMsgType() + "");
        params.append("&voiceType=").append(data.getVoiceType() + "");
        params.append("&facilityType=").append(data.getFacilityType() + "");
        params.append("&factory=").append(data.getFactory() + "");
        params.append("&facilityModel=").append(data.getFacilityModel());
        new StringBuilder("URL:").append(url).append("?").append(params.toString());

        //设置返回参数
        RequestParams requestParams = new RequestParams();
        // Uses the bdsData list key; the field names and result key match the other uploads.
        requestParams.setListKeys(new String[] { "bdsData" });
        requestParams.setFieldNames(new String[] { "createTime", "id" });
        requestParams.setResultKey("success");
        //请求上传
		ConnectUtils.postModelAsync(url, params.toString(), requestParams, new BdsUploadCallback());
	}

	/**
	 * 上传BTTptData数据
	 */
	public static void uploadEtgData(Context context, BTTptData data) {
		// Same three preconditions as the other uploads.
		if (!AppState.uploadEnabled || AppState.userInfo.getUserId() == null || !NetworkUtils.isNetworkConnected(context)) {
			return;
		}
		DeviceInfo deviceInfo = new DeviceInfo(context);
        //上传URL
        String url = "http://" + AppState.serverHost + ":80/jkezapp/uploadEtgData";
        //上传参数
        StringBuilder params = new StringBuilder();
        params.append("userid=").append(AppState.userInfo.getUserId());
        String imei = deviceInfo.getDeviceId();
        imei = imei == null ? "NO" : imei;
        params.append("&imei=").append(imei);
        String imsi = deviceInfo.getSubscriberId();
        imsi = imsi == null ? AppState.userInfo.getAccount() : imsi;
        params.append("&imsi=").append(imsi);
        // Skin temperature is multiplied by 10 as a float, so 36.5 is sent as 365.0, decimal point
        // included.
        params.append("&etg=").append(data.getSkinTemperature() * 10.0F);
        params.append("&mensType=").append("0");
        params.append("&vs=").append(AndroidVersion.getAppVersionName(context));
        params.append("&lac=").append(deviceInfo.getLocationAreaCode());
        params.append("&cid=").append(deviceInfo.getCellId());
        params.append("&msgType=").append(data.getMsgType() + "");
        params.append("&voiceType=").append(data.getVoiceType() + "");
        params.append("&facilityType=").append(data.getFacilityType() + "");
        params.append("&factory=").append(data.getFactory() + "");
        params.append("&facilityModel=").append(data.getFacilityModel());
        new StringBuilder("URL:").append(url).append("?").append(params.toString());

        //设置返回参数
        RequestParams requestParams = new RequestParams();
        // Uses the etgData list key with the same field names and result key.
        requestParams.setListKeys(new String[] { "etgData" });
        requestParams.setFieldNames(new String[] { "createTime", "id" });
        requestParams.setResultKey("success");
        //请求上传
		ConnectUtils.postModelAsync(url, params.toString(), requestParams, new EtgUploadCallback());
	}

	/**
	 * 上传人体秤数据
	 */
	public static void uploadScaleData(Context context, BtScaleData data) {
		// Same three preconditions as the other uploads.
		if (!AppState.uploadEnabled || AppState.userInfo.getUserId() == null || !NetworkUtils.isNetworkConnected(context)) {
			return;
		}
		DeviceInfo info = new DeviceInfo(context);
        //上传URL
        String url = "http://" + AppState.serverHost + ":80/jkezapp/uploadelsdata";
        //上传参数
        StringBuilder params = new StringBuilder();
        // The user id goes under the key id here, not userid as in the blood-pressure, sugar and
        // temperature uploads.
        params.append("id=").append(AppState.userInfo.getUserId());
        String imei = info.getDeviceId();
		imei = imei == null ? "NO" : imei;
        params.append("&imei=").append(imei);
        String imsi = info.getSubscriberId();
		imsi = imsi == null ? AppState.userInfo.getAccount() : imsi;
        params.append("&imsi=").append(imsi);
		// Type 1 marks a weight-only record; the body-fat upload uses the same endpoint with type
		// 2.
		params.append("&type=").append(1);
		// The weight is rounded by NumberUtils.round, then scaled by 100 and rounded to a whole
		// number, so a rounded 62.35 is sent as 6235.
		params.append("&weight=").append(Math.round(NumberUtils.round(data.getWeight()) * 100) + "");
		// Height, sex and age come from the stored user profile, not from the scale.
		params.append("&height=").append(AppState.userInfo.getHeight() + "");
		params.append("&sex=").append(AppState.userInfo.getSex() + "");
		params.append("&age=").append(AppState.userInfo.getAge() + "");
        params.append("&lac=").append(info.getLocationAreaCode());
        params.append("&cid=").append(info.getCellId());
		params.append("&msgType=").append(data.getMsgType() + "");
		params.append("&voiceType=").append(data.getVoiceType() + "");
		params.append("&facilityType=").append(data.getFacilityType() + "");
		params.append("&factory=").append(data.getFactory() + "");
		params.append("&facilityModel=").append(data.getFacilityModel());
		new StringBuilder("URL:").append(url).append("?").append(params.toString());

		//设置返回参数
        RequestParams requestParams = new RequestParams();
        requestParams.setListKeys(new String[] { "esData" });
        requestParams.setFieldNames(new String[] { "createTime", "id" });
        requestParams.setResultKey("success");
        //请求上传
		ConnectUtils.postModelAsync(url, params.toString(), requestParams, new ScaleUploadCallback());
	}

	//上传体脂数据
	public static void uploadBodyFatData(Context context, BtScaleData data) {
		// Same three preconditions as the other uploads.
		if (!AppState.uploadEnabled || AppState.userInfo.getUserId() == null || !NetworkUtils.isNetworkConnected(context)) {
			return;
		}
		DeviceInfo info = new DeviceInfo(context);
        //上传URL
        String url = "http://" + AppState.serverHost + ":80/jkezapp/uploadelsdata";
        //上传参数
        StringBuilder params = new StringBuilder();
        params.append("id=").append(AppState.userInfo.getUserId());
        String imei = info.getDeviceId();
		imei = imei == null ? "NO" : imei;
        params.append("&imei=").append(imei);
        String imsi = info.getSubscriberId();
		imsi = imsi == null ? AppState.userInfo.getAccount() : imsi;
        params.append("&imsi=").append(imsi);
		// Type 2 marks a full body-composition record on the shared endpoint.
		params.append("&type=").append(2);
		params.append("&weight=").append(Math.round(NumberUtils.round(data.getWeight()) * 100) + "");
		// Bone, fat, muscle and water use the same round, times-100 and whole-number steps as
		// weight, so a rounded 2.5 bone value becomes 250.
		params.append("&skeleton=").append(Math.round(NumberUtils.round(data.getBone()) * 100) + "");
		params.append("&fat=").append(Math.round(NumberUtils.round(data.getBodyFat()) * 100) + "");
		params.append("&muscle=").append(Math.round(NumberUtils.round(data.getMuscle()) * 100) + "");
		params.append("&moisture=").append(Math.round(NumberUtils.round(data.getWater()) * 100) + "");
		// Visceral fat and BMR are sent as the scale reports them, without the times-100 scaling.
		params.append("&visceralFat=").append(data.getVisceralFat());
		params.append("&bmr=").append(data.getBmr());
		params.append("&height=").append(AppState.userInfo.getHeight() + "");
		params.append("&sex=").append(AppState.userInfo.getSex() + "");
		params.append("&age=").append(AppState.userInfo.getAge() + "");
        params.append("&lac=").append(info.getLocationAreaCode());
        params.append("&cid=").append(info.getCellId());
		params.append("&msgType=").append(data.getMsgType() + "");
		params.append("&voiceType=").append(data.getVoiceType() + "");
		params.append("&facilityType=").append(data.getFacilityType() + "");
		params.append("&factory=").append(data.getFactory() + "");
		params.append("&facilityModel=").append(data.getFacilityModel());
		new StringBuilder("URL:").append(url).append("?").append(params.toString());

		//设置返回参数
        RequestParams requestParams = new RequestParams();
        // Shares the esData list key with the weight-only upload.
        requestParams.setListKeys(new String[] { "esData" });
        requestParams.setFieldNames(new String[] { "createTime", "id" });
        requestParams.setResultKey("success");
        //请求上传
		ConnectUtils.postModelAsync(url, params.toString(), requestParams, new BodyFatUploadCallback());
	}
}
