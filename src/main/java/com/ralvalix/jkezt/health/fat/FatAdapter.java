/*
 * Talks to the body-fat scale server and the local store. Each request method builds a
 * form-encoded body from AppState.userInfo and its arguments, then hands it to
 * ConnectUtils.postModelAsync against AppState.serverHost on port 80. A RequestParams object names
 * the list key, the fields and the result key, and a listener object receives the reply together
 * with the caller's FatSaveCallback. saveFatData turns the raw readings into level codes using
 * HealthScore and inserts the record through FatScaleDao. AppState.userInfo must be set before any
 * method runs.
 */
package com.ralvalix.jkezt.health.fat;

import android.content.Context;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.database.FatScaleDao;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.DeviceInfo;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

public final class FatAdapter {
	private static String TAG = "FatAdapter";

	public enum FatType {
		WEIGHT, // 体重
		BONE, // 骨量
		BODYFAT, // 体脂肪
		MUSCLE, // 肌肉量
		BODYWATER, // 水分含量
		VISFAT, // 内脏脂肪
		BMR, // 基础代谢
		BMI,
		PROTEIN, // 蛋白质
		AGE, // 身体年龄
		SCOURE
	}

	/**
	 * Requests one page of stored records: i is the page number and c is an optional createTime
	 * filter. A null context or no network connection reports CONNECT_ERROR to fatSave (when
	 * fatSave is non-null) and sends nothing.
	 */
	public static void loadFatPage(Context pThis, int i, String c,
			FatSaveCallback fatSave) {

		if (pThis == null) {
			if (fatSave != null) {
				fatSave.onUploadError(CONNECTSTATE.CONNECT_ERROR);
			}
			return;
		}
		if (!NetworkUtils.isNetworkConnected(pThis)) {
			if (fatSave != null) {
				fatSave.onUploadError(CONNECTSTATE.CONNECT_ERROR);
			}
			return;
		}
		// The URL is rebuilt from AppState.serverHost on every call, so a host change takes effect
		// on the next request.
		String requestURL = "http://" + AppState.serverHost + ":80/"
				+ "jkezapp/findPageList";
		// request body
		StringBuilder jsonStringBuilder = new StringBuilder();
		String id = AppState.userInfo.getUserId();
		// Values are appended as they are, without URL encoding; for id "42", page 3 and a null c,
		// the body is "userId=42&type=4&page=3&size=20".
		jsonStringBuilder.append("userId").append("=").append(id);
		jsonStringBuilder.append("&").append("type=4");
		jsonStringBuilder.append("&").append("page=").append(i);
		jsonStringBuilder.append("&").append("size=20");
		// The createTime filter is added only when c is non-null; otherwise the page is requested
		// unfiltered.
		if (c != null) {
			jsonStringBuilder.append("&").append("createTime=").append(c);
		}
		String jsonTestString = "URL:" + requestURL + "?"
				+ jsonStringBuilder.toString();
		RequestParams params = new RequestParams();
		// The reply is read as a list under "item" with these fields, and its outcome comes from
		// "success". The page number and the callback travel to FatDataResponseListener.
		params.setListKeys(new String[] { "item" });
		params.setFieldNames(new String[] { "id", "weight", "height", "createTime",
				"skeleton", "fat", "muscle", "moisture", "visceralFat", "bmr",
				"weightPct", "protein", "healthScore", "physicalAge", "age",
				"sex" });
		params.setResultKey("success");
		ConnectUtils.postModelAsync(requestURL, jsonStringBuilder.toString(),
				params, new FatDataResponseListener(pThis, i, fatSave));
	}

	// Derives the level of each measurement and stores the record locally
	static void saveFatData(Context context, FatData fatData) {
		// All readings arrive as strings and are parsed through NumberUtils before being scored.
		float weight = NumberUtils.parseFloat(fatData.getWeight());
		float skeleton = NumberUtils.parseFloat(fatData.getSkeleton());
		float fat = NumberUtils.parseFloat(fatData.getFat());
		float muscle = NumberUtils.parseFloat(fatData.getMuscle());
		float moisture = NumberUtils.parseFloat(fatData.getMoisture());
		int visceralFat = NumberUtils.parseInt(fatData.getVisceralFat());
		int bmr = NumberUtils.parseInt(fatData.getBmr());
		float bmi = NumberUtils.parseFloat(fatData.getBmi());
		int physicalAge = NumberUtils.parseInt(fatData.getPhysicalAge());
		int healthScore = NumberUtils.parseInt(fatData.getHealthScore());
		float protein = NumberUtils.parseFloat(fatData.getProtein());
		// Protein is written back with one decimal place, and physicalAge and healthScore are
		// written back as the int form that was parsed from them.
		fatData.setProtein(NumberUtils.formatOneDecimal(protein));
		fatData.setPhysicalAge("" + physicalAge);
		fatData.setHealthScore("" + healthScore);
		// The level codes are stored in the record's int fields. BMI goes into both bodyAge and
		// flag, water into dataSource, bone into unit, body fat into status, muscle into
		// measureType, visceral fat into deviceId, BMR into msgSource and protein into height.
		// scoreBmr and scoreProtein take sex before age, while the other scorers take age first.
		fatData.setBodyAge(HealthScore.classifyBmi(bmi));
		fatData.setDataSource(HealthScore.scoreWater(moisture,
				AppState.userInfo.getAge(), AppState.userInfo.getSex()));
		fatData.setUnit(HealthScore.scoreBone(skeleton, weight,
				AppState.userInfo.getSex()));
		fatData.setStatus(HealthScore.scoreBodyFat(fat,
				AppState.userInfo.getAge(), AppState.userInfo.getSex()));
		fatData.setMeasureType(HealthScore.scoreMuscle(muscle,
				AppState.userInfo.getAge(), AppState.userInfo.getSex()));
		fatData.setDeviceId(HealthScore.classifyVisceralFat(visceralFat));
		fatData.setMsgSource(HealthScore.scoreBmr(bmr,
				AppState.userInfo.getSex(), AppState.userInfo.getAge()));
		fatData.setFlag(HealthScore.classifyBmi(bmi));
		fatData.setHeight(HealthScore.scoreProtein(protein,
				AppState.userInfo.getSex(), AppState.userInfo.getAge()));
		// A DAO is opened for this one insert and closed right after it, so each call opens its
		// own connection.
		FatScaleDao dao = new FatScaleDao(context);
		dao.open();
		dao.insert(fatData);
		dao.close();
	}

	/**
	 * Uploads one measurement together with the scale's Bluetooth name and address. The DAO is not
	 * used here; it is passed to FatSaveListener with the record and the callback, for use when
	 * the reply arrives.
	 */
	public static void uploadFatData(Context context, FatData fatData,
			String btName, String btAddr, FatSaveCallback fatSave) {
		FatScaleDao dao = new FatScaleDao(context);
		// 获取本地电话的基本信息：IEMI、地链基站等
		DeviceInfo mDeviceInfo = new DeviceInfo(context);

		// 上传服务地址
		String uploadurl = "http://" + AppState.serverHost + ":80/"
				+ "jkezapp/uploadelsdata";

		// 上传请求的参数
		StringBuilder sbuilder = new StringBuilder();
		String id = AppState.userInfo.getUserId();

		// 以下为IMEI内容的处理
		String imei = mDeviceInfo.getDeviceId();
		// A missing IMEI is sent as "NO".
		if (null == imei) {
			imei = "NO";
		}

		// 以下为IMSI内容的处理
		String imsi = mDeviceInfo.getSubscriberId();
		// A missing IMSI falls back to the user's account.
		if (null == imsi) {
			imsi = AppState.userInfo.getAccount();
		}

		sbuilder.append("id").append("=").append(id);
		sbuilder.append("&").append("imei").append("=").append(imei);
		// dtid is sent only when it is set.
		if (fatData.getDtid() != null) {
			sbuilder.append("&").append("dtid").append("=")
					.append(fatData.getDtid());
		}
		sbuilder.append("&").append("imsi").append("=").append(imsi);
		sbuilder.append("&").append("type=2");
		// Weight, skeleton, fat, muscle and moisture are sent as integers scaled by 100 and
		// rounded, so "65.37" is sent as 6537. visceralFat and bmr are sent as their raw strings.
		sbuilder.append("&").append("weight").append("=")
				.append(Math.round(NumberUtils.parseFloat(fatData.getWeight()) * 100.0f));
		sbuilder.append("&").append("skeleton").append("=")
				.append(Math.round(NumberUtils.parseFloat(fatData.getSkeleton()) * 100.0f));
		sbuilder.append("&").append("fat").append("=")
				.append(Math.round(NumberUtils.parseFloat(fatData.getFat()) * 100.0f));
		sbuilder.append("&").append("muscle").append("=")
		.append(Math.round(NumberUtils.parseFloat(fatData.getMuscle()) * 100.0f));
		sbuilder.append("&").append("moisture").append("=")
				.append(Math.round(NumberUtils.parseFloat(fatData.getMoisture()) * 100.0f));
		sbuilder.append("&").append("visceralFat").append("=")
				.append(fatData.getVisceralFat());
		sbuilder.append("&").append("bmr").append("=").append(fatData.getBmr());
		sbuilder.append("&").append("btname").append("=").append(btName);
		sbuilder.append("&").append("btaddr").append("=").append(btAddr);
		sbuilder.append("&").append("vs").append("=")
				.append("LS_JKEZ_0337_2.5");
		sbuilder.append("&").append("cmid").append("=")
				.append("03");
		sbuilder.append("&").append("csid").append("=")
				.append("37");
		sbuilder.append("&").append("height").append("=")
				.append(AppState.userInfo.getHeight());
		sbuilder.append("&").append("sex").append("=")
				.append(AppState.userInfo.getSex());
		sbuilder.append("&").append("age").append("=")
				.append(AppState.userInfo.getAge());
		sbuilder.append("&").append("lac").append("=").append(mDeviceInfo.getLocationAreaCode());
		sbuilder.append("&").append("cid").append("=").append(mDeviceInfo.getCellId());
		// A null physicalAge is replaced by "0" both in the body and on fatData, so the listener
		// sees the same value that was sent; healthScore and protein below follow the same rule.
		if (null == fatData.getPhysicalAge()) {
			fatData.setPhysicalAge("0");
			sbuilder.append("&").append("physicalAge").append("=")
					.append("0");
		} else {
			sbuilder.append("&").append("physicalAge").append("=")
					.append(fatData.getPhysicalAge());
		}

		if (null == fatData.getHealthScore()) {
			fatData.setHealthScore("0");
			sbuilder.append("&").append("healthScore").append("=")
					.append(0);
		} else {
			sbuilder.append("&").append("healthScore").append("=")
					.append(fatData.getHealthScore());
		}

		if (null == fatData.getProtein()) {
			fatData.setProtein("0");
			sbuilder.append("&").append("protein").append("=")
					.append("0");
		} else {
			// A non-null protein value is also scaled by 100 and rounded, so "12.3" is sent as
			// 1230.
			int protein = Math.round(NumberUtils.parseFloat(fatData.getProtein()) * 100);
			sbuilder.append("&").append("protein").append("=").append(protein);
		}

		// The int fields are sent as decimal text; facilityModel is appended directly, so a null
		// model is sent as the text "null".
		sbuilder.append("&").append("msgType").append("=")
				.append(fatData.getMsgType() + "");
		sbuilder.append("&").append("voiceType").append("=")
				.append(fatData.getVoiceType() + "");
		sbuilder.append("&").append("facilityType").append("=")
				.append(fatData.getFacilityType() + "");
		sbuilder.append("&").append("factory").append("=")
				.append(fatData.getFactory() + "");
		sbuilder.append("&").append("facilityModel").append("=")
				.append(fatData.getFacilityModel());

		String jsonTestString = "URL:" + uploadurl + "?" + sbuilder.toString();

		RequestParams params = new RequestParams();
		// The upload reply is read as a list under "esData" carrying createTime and id.
		params.setListKeys(new String[] { "esData" });
		params.setFieldNames(new String[] { "createTime", "id" });
		params.setResultKey("success");

		ConnectUtils.postModelAsync(uploadurl, sbuilder.toString(), params,
				new FatSaveListener(fatData, context, fatSave, dao));
	}

	/**
	 * Requests records between two times, with s as createTime and s1 as minCreateTime. Unlike
	 * loadFatPage, it does not check the context or the network first. Both values are always
	 * appended, so a null argument is sent as the text "null". The reply goes to
	 * FatDataParseCallback.
	 */
	public static void loadFatMonthList(Context pThis, String s, String s1,
			FatSaveCallback fatSave) {
		String requestURL = "http://" + AppState.serverHost + ":80/"
				+ "jkezapp/findMonthList";
		StringBuilder jsonStringBuilder = new StringBuilder();
		String id = AppState.userInfo.getUserId();
		jsonStringBuilder.append("userId").append("=").append(id);
		jsonStringBuilder.append("&").append("type=4");
		jsonStringBuilder.append("&").append("createTime=").append(s);
		jsonStringBuilder.append("&").append("minCreateTime=").append(s1);
		String jsonTestString = "URL:" + requestURL + "?"
				+ jsonStringBuilder.toString();
		RequestParams params = new RequestParams();
		params.setListKeys(new String[] { "item" });
		params.setFieldNames(new String[] { "id", "weight", "height", "createTime",
				"skeleton", "fat", "muscle", "moisture", "visceralFat", "bmr",
				"weightPct", "protein", "healthScore", "physicalAge", "age",
				"sex" });

		params.setResultKey("success");
		ConnectUtils.postModelAsync(requestURL, jsonStringBuilder.toString(),
				params, new FatDataParseCallback(pThis, fatSave));
	}

}
