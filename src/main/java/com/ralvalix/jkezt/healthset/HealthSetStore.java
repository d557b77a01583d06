/*
 * Keeps the warning thresholds and contact settings held in AppState.warningSet in step with a
 * SharedPreferences file and with the server. loadLocalSettings fills them from the file and uses
 * built-in defaults for any missing key. fetchHealthSet posts an asynchronous request, and its
 * HealthSetCallback calls applyHealthSet on success. applyHealthSet copies each downloaded value
 * into AppState.warningSet and writes it back under the same keys loadLocalSettings reads, so a
 * later load restores the downloaded values. Each key must be written and read with the same type
 * (int, float or string), because SharedPreferences keeps the stored type.
 */
package com.ralvalix.jkezt.healthset;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvalix.jkezt.calc.AppFileKeys;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.BodyMetrics;
import com.ralvalix.jkezt.model.ChartData;
import com.ralvalix.jkezt.model.FatRecord;
import com.ralvalix.jkezt.model.GoalRecord;
import com.ralvalix.jkezt.model.HeightRecord;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.model.StatsData;
import com.ralvalix.jkezt.model.WaterRecord;
import com.ralvalix.jkezt.model.WeightRecord;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DeviceInfo;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

public final class HealthSetStore {
	private static String tag = "WarningSetAdapter";

	/**
	 * Reads only the preferences file named by AppFileKeys.warningSetKey and overwrites every
	 * listed field of AppState.warningSet, so a value changed in memory but never saved is
	 * replaced. A missing file or key yields the second argument of each getter, so this works on
	 * a fresh install before any download.
	 */
	public static void loadLocalSettings(Context context) {
		SharedPreferences sp = context.getSharedPreferences(AppFileKeys.warningSetKey, Context.MODE_PRIVATE);

		// Blood pressure limits are stored as ints. Example: with no saved file, maxPcp becomes
		// 139 and minPcp 90. After applyHealthSet has saved a downloaded "135", getInt returns 135
		// and 139 is only the fallback. Reading these keys with getFloat would throw, because the
		// stored value is an Integer.
		AppState.warningSet.bloodPressure.setMaxPcp(sp.getInt(HeightRecord.maxPcpKey, 139));
		AppState.warningSet.bloodPressure.setMinPcp(sp.getInt(HeightRecord.minPcpKey, 90));
		AppState.warningSet.bloodPressure.setMaxPdp(sp.getInt(HeightRecord.maxPdpKey, 89));
		AppState.warningSet.bloodPressure.setMinPdp(sp.getInt(HeightRecord.minPdpKey, 60));
		AppState.warningSet.bloodPressure.setMaxBmp(sp.getInt(HeightRecord.maxBmpKey, 160));
		AppState.warningSet.bloodPressure.setMinBmp(sp.getInt(HeightRecord.minBmpKey, 40));
		
		// Blood sugar limits are floats, matching the putFloat calls in applyHealthSet; the
		// defaults apply only while a key has never been saved.
		AppState.warningSet.bloodSugar.setMorningMax(sp.getFloat(WeightRecord.morningMaxKey, 6.1f));
		AppState.warningSet.bloodSugar.setMorningMin(sp.getFloat(WeightRecord.morningMinKey, 3.9f));
		AppState.warningSet.bloodSugar.setAcMax(sp.getFloat(WeightRecord.acMaxKey, 6.1f));
		AppState.warningSet.bloodSugar.setAcMin(sp.getFloat(WeightRecord.acMinKey, 4.4f));
		AppState.warningSet.bloodSugar.setPbgMax(sp.getFloat(WeightRecord.pbgMaxKey, 8.0f));
		AppState.warningSet.bloodSugar.setPbgMin(sp.getFloat(WeightRecord.pbgMinKey, 4.4f));
		AppState.warningSet.bloodSugar.setQnMax(sp.getFloat(WeightRecord.qnMaxKey, 8.0f));
		AppState.warningSet.bloodSugar.setQnMin(sp.getFloat(WeightRecord.qnMinKey, 4.4f));

		// Temperature limits are floats, default 37.5 and 36.5.
		AppState.warningSet.temperature.setEtgw(sp.getFloat(GoalRecord.etgwKey, 37.5f));
		AppState.warningSet.temperature.setEtg(sp.getFloat(GoalRecord.etgKey, 36.5f));
		
		// Each lipid pair defaults to 5.2 for the max and 3.0 for the min, all stored as floats.
		AppState.warningSet.bloodLipid.setMaxTc(sp.getFloat(FatRecord.maxTcKey, 5.2f));
		AppState.warningSet.bloodLipid.setMinTc(sp.getFloat(FatRecord.minTcKey, 3.0f));
		AppState.warningSet.bloodLipid.setMaxHdl(sp.getFloat(FatRecord.maxHdlKey, 5.2f));
		AppState.warningSet.bloodLipid.setMinHdl(sp.getFloat(FatRecord.minHdlKey, 3.0f));
		AppState.warningSet.bloodLipid.setMaxLdl(sp.getFloat(FatRecord.maxLdlKey, 5.2f));
		AppState.warningSet.bloodLipid.setMinLdl(sp.getFloat(FatRecord.minLdlKey, 3.0f));
		AppState.warningSet.bloodLipid.setMaxTg(sp.getFloat(FatRecord.maxTgKey, 5.2f));
		AppState.warningSet.bloodLipid.setMinTg(sp.getFloat(FatRecord.minTgKey, 3.0f));

		// Uric acid limits are small floats, default 0.42 and 0.2, so they must never be read with
		// getInt.
		AppState.warningSet.uricAcid.setMaxUa(sp.getFloat(WaterRecord.maxUaKey, 0.42f));
		AppState.warningSet.uricAcid.setMinUa(sp.getFloat(WaterRecord.minUaKey, 0.2f));

		// Weight limits are floats, but the fat, visceral fat and water limits are ints; each type
		// must match its put call in applyHealthSet.
		AppState.warningSet.bodyFat.setMaxWeight(sp.getFloat(BodyMetrics.maxKgKey, 70.0f));
		AppState.warningSet.bodyFat.setMinWeight(sp.getFloat(BodyMetrics.minKgKey, 40.0f));
		AppState.warningSet.bodyFat.setFatMax(sp.getInt(BodyMetrics.maxFatKey, 28));
		AppState.warningSet.bodyFat.setFatMin(sp.getInt(BodyMetrics.minFatKey, 23));
		AppState.warningSet.bodyFat.setVFatMax(sp.getInt(BodyMetrics.maxInFatKey, 9));
		AppState.warningSet.bodyFat.setVFatMin(sp.getInt(BodyMetrics.minInFatKey, 1));
		AppState.warningSet.bodyFat.setMoiMax(sp.getInt(BodyMetrics.maxWaterKey, 52));
		AppState.warningSet.bodyFat.setMoiMin(sp.getInt(BodyMetrics.minWaterKey, 49));
		
		// These keys are literal strings, not constants. applyHealthSet uses the same literals,
		// and a change to either side stops the saved value from being found here.
		AppState.warningSet.bloodOxygen.setMaxBloodOxygen(sp.getInt("bloodOxygenMaxKey", 99));
		AppState.warningSet.bloodOxygen.setMinBloodOxygen(sp.getInt("bloodOxygenMinKey", 94));
		AppState.warningSet.bloodOxygen.setMaxPulseRate(sp.getInt("pulseRateMaxKey", 90));
		AppState.warningSet.bloodOxygen.setMinPulseRate(sp.getInt("pulseRateMinKey", 40));
		
		// Phone numbers default to null when never saved.
		AppState.warningSet.contacts.setDoctorTel(sp.getString(ChartData.doctorTelKey, null));
		AppState.warningSet.contacts.setFamilyTel(sp.getString(ChartData.familyTelKey, null));
		AppState.warningSet.contacts.setFriendTel(sp.getString(ChartData.friendTelKey, null));
		// Switch values default to 1 when absent and are stored as ints.
		AppState.warningSet.contacts.setMessageSwitch(sp.getInt(ChartData.messageSwitchKey, 1));
		AppState.warningSet.contacts.setBpUploadSwitch(sp.getInt(ChartData.bpUploadSwitchKey, 1));
		// A null saved by applyHealthSet for one of these numbers removes its key, because
		// putString with null acts as remove, so this read falls back to null again.
		AppState.warningSet.sgSettings.setSgTel1(sp.getString(StatsData.sgTel1Key, null));
		AppState.warningSet.sgSettings.setSgTel2(sp.getString(StatsData.sgTel2Key, null));
		AppState.warningSet.sgSettings.setSgTel3(sp.getString(StatsData.sgTel3Key, null));
		AppState.warningSet.sgSettings.setSosSwitch(sp.getInt(StatsData.sosSwitchKey, 1));
		AppState.warningSet.sgSettings.setPositionSwitch(sp.getInt(StatsData.positionSwitchKey, 1));
		AppState.warningSet.sgSettings.setSgUploadSwitch(sp.getInt(StatsData.sgUploadSwitchKey, 1));
		// The interval is kept as a string, default "60", and handed to setIntervalTime without
		// parsing.
		AppState.warningSet.sgSettings.setIntervalTime(sp.getString(StatsData.intervalTimeKey, "60"));
	}

	// Applies the downloaded warning settings and stores them locally
	void applyHealthSet(Context context, ParsedRecord record) {
		// Each value is looked up by the field name requested in fetchHealthSet. The values are
		// first collected in locals, then set on AppState.warningSet, then saved. Each numeric
		// string is parsed once for the in-memory setter and again for the editor.
		String doctorTel = record.lookup("doctortel");
		String familyTel = record.lookup("familytel");
		String friendTel = record.lookup("friendtel");
		String messageSw = record.lookup("messagesw");
	
		String bpUploadSw = record.lookup("bpuploadsw");
		
		String maxPCP = record.lookup("maxpcp");
		String minPCP = record.lookup("minpcp");
		String maxPDP = record.lookup("maxpdp");
		String minPDP = record.lookup("minpdp");
		String morningMaxBds = record.lookup("morningMaxBds");
		String morningMinBds = record.lookup("morningMinBds");
		String acMaxBds = record.lookup("acMaxBds");
		String acMinBds = record.lookup("acMinBds");
		String pbgMaxBds = record.lookup("pbgMaxBds");
		String pbgMinBds = record.lookup("pbgMinBds");
		String qnMaxBds = record.lookup("qnMaxBds");
		String qnMinBds = record.lookup("qnMinBds");
		String maxWeight = record.lookup("maxWeight");
		String minWeight = record.lookup("minWeight");
		String fatMax = record.lookup("fatMax");
		String fatMin = record.lookup("fatMin");
		String vFatMax = record.lookup("vFatMax");
		String vFatMin = record.lookup("vFatMin");
		String moiMax = record.lookup("moiMax");
		String moiMin = record.lookup("moiMin");
		String maxBMP = record.lookup("maxbmp");
		String minBMP = record.lookup("minbmp");

		String maxTc = record.lookup("maxTc");
		String minTc = record.lookup("minTc");
		String maxHdl = record.lookup("maxHdl");
		String minHdl = record.lookup("minHdl");
		String maxLdl = record.lookup("maxLdl");
		String minLdl = record.lookup("minLdl");
		String maxTg = record.lookup("maxTg");
		String minTg = record.lookup("minTg");
		String maxUa = record.lookup("maxUa");
		String minUa = record.lookup("minUa");
		
		String etgw = record.lookup("etgw");
		String etg = record.lookup("etg");

		// These names keep the exact casing used in the request's field list, such as
		// "maxBloodoxygen" with a lower-case o, and a case change on either side would break the
		// match.
		String maxBloodOxygen = record.lookup("maxBloodoxygen");
		String minBloodOxygen = record.lookup("minBloodoxygen");
		String maxPulseRate = record.lookup("maxPulserate");
		String minPulseRate = record.lookup("minPulserate");

		String sgTel1 = record.lookup("sgtel1");
		String sgTel2 = record.lookup("sgtel2");
		String sgTel3 = record.lookup("sgtel3");
		// These three switches are parsed to int right away, and the same int is used both in
		// memory and in the saved file. The other switches stay strings until their setters.
		int sosSw = NumberUtils.parseInt(record.lookup("sossw"));
		int positionSw = NumberUtils.parseInt(record.lookup("positionsw"));
		int sgUploadSw = NumberUtils.parseInt(record.lookup("sguploadsw"));
		// The interval stays a string and is stored unparsed, matching the string read in
		// loadLocalSettings.
		String intervalTime = record.lookup("intervaltime");

		// Int or float parsing is chosen per setting to match loadLocalSettings. Moving a setting
		// from int to float here also means changing its putInt and its getInt together.
		AppState.warningSet.bloodPressure.setMaxPcp(NumberUtils.parseInt(maxPCP));
		AppState.warningSet.bloodPressure.setMinPcp(NumberUtils.parseInt(minPCP));
		AppState.warningSet.bloodPressure.setMaxPdp(NumberUtils.parseInt(maxPDP));
		AppState.warningSet.bloodPressure.setMinPdp(NumberUtils.parseInt(minPDP));
		AppState.warningSet.bloodPressure.setMaxBmp(NumberUtils.parseInt(maxBMP));
		AppState.warningSet.bloodPressure.setMinBmp(NumberUtils.parseInt(minBMP));

		AppState.warningSet.bloodSugar.setMorningMax(NumberUtils.parseFloat(morningMaxBds));
		AppState.warningSet.bloodSugar.setMorningMin(NumberUtils.parseFloat(morningMinBds));
		AppState.warningSet.bloodSugar.setAcMax(NumberUtils.parseFloat(acMaxBds));
		AppState.warningSet.bloodSugar.setAcMin(NumberUtils.parseFloat(acMinBds));
		AppState.warningSet.bloodSugar.setPbgMax(NumberUtils.parseFloat(pbgMaxBds));
		AppState.warningSet.bloodSugar.setPbgMin(NumberUtils.parseFloat(pbgMinBds));
		AppState.warningSet.bloodSugar.setQnMax(NumberUtils.parseFloat(qnMaxBds));
		AppState.warningSet.bloodSugar.setQnMin(NumberUtils.parseFloat(qnMinBds));
		
		AppState.warningSet.bodyFat.setMaxWeight(NumberUtils.parseFloat(maxWeight));
		AppState.warningSet.bodyFat.setMinWeight(NumberUtils.parseFloat(minWeight));
		AppState.warningSet.bodyFat.setFatMax(NumberUtils.parseInt(fatMax));
		AppState.warningSet.bodyFat.setFatMin(NumberUtils.parseInt(fatMin));
		AppState.warningSet.bodyFat.setVFatMax(NumberUtils.parseInt(vFatMax));
		AppState.warningSet.bodyFat.setVFatMin(NumberUtils.parseInt(vFatMin));
		AppState.warningSet.bodyFat.setMoiMax(NumberUtils.parseInt(moiMax));
		AppState.warningSet.bodyFat.setMoiMin(NumberUtils.parseInt(moiMin));
		
		AppState.warningSet.bloodLipid.setMaxTc(NumberUtils.parseFloat(maxTc));
		AppState.warningSet.bloodLipid.setMinTc(NumberUtils.parseFloat(minTc));
		AppState.warningSet.bloodLipid.setMaxHdl(NumberUtils.parseFloat(maxHdl));
		AppState.warningSet.bloodLipid.setMinHdl(NumberUtils.parseFloat(minHdl));
		AppState.warningSet.bloodLipid.setMaxLdl(NumberUtils.parseFloat(maxLdl));
		AppState.warningSet.bloodLipid.setMinLdl(NumberUtils.parseFloat(minLdl));
		AppState.warningSet.bloodLipid.setMaxTg(NumberUtils.parseFloat(maxTg));
		AppState.warningSet.bloodLipid.setMinTg(NumberUtils.parseFloat(minTg));
		
		AppState.warningSet.uricAcid.setMaxUa(NumberUtils.parseFloat(maxUa));
		AppState.warningSet.uricAcid.setMinUa(NumberUtils.parseFloat(minUa));

		AppState.warningSet.temperature.setEtgw(NumberUtils.parseFloat(etgw));
		AppState.warningSet.temperature.setEtg(NumberUtils.parseFloat(etg));
		
		AppState.warningSet.bloodOxygen.setMaxBloodOxygen(NumberUtils.parseInt(maxBloodOxygen));
		AppState.warningSet.bloodOxygen.setMinBloodOxygen(NumberUtils.parseInt(minBloodOxygen));
		AppState.warningSet.bloodOxygen.setMaxPulseRate(NumberUtils.parseInt(maxPulseRate));
		AppState.warningSet.bloodOxygen.setMinPulseRate(NumberUtils.parseInt(minPulseRate));
		
		// Phone numbers are passed through exactly as looked up, with no parsing.
		AppState.warningSet.contacts.setDoctorTel(doctorTel);
		AppState.warningSet.contacts.setFamilyTel(familyTel);
		AppState.warningSet.contacts.setFriendTel(friendTel);
		AppState.warningSet.contacts.setMessageSwitch(NumberUtils.parseInt(messageSw));
		AppState.warningSet.contacts.setBpUploadSwitch(NumberUtils.parseInt(bpUploadSw));

		AppState.warningSet.sgSettings.setSgTel1(sgTel1);
		AppState.warningSet.sgSettings.setSgTel2(sgTel2);
		AppState.warningSet.sgSettings.setSgTel3(sgTel3);
		AppState.warningSet.sgSettings.setSosSwitch(sosSw);
		AppState.warningSet.sgSettings.setPositionSwitch(positionSw);
		AppState.warningSet.sgSettings.setSgUploadSwitch(sgUploadSw);
		AppState.warningSet.sgSettings.setIntervalTime(intervalTime);
		
		// 保存到本地
		String preferencesName = AppFileKeys.warningSetKey;
		// Opens the same preferences file that loadLocalSettings reads, so the next load restores
		// these values.
		SharedPreferences prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Each put uses the same key and type as its getter in loadLocalSettings. For example, a
		// downloaded maxpcp of "135" is parsed to 135, stored with putInt under
		// HeightRecord.maxPcpKey, and read back by getInt.
		editor.putInt(HeightRecord.maxPcpKey, NumberUtils.parseInt(maxPCP));
		editor.putInt(HeightRecord.minPcpKey, NumberUtils.parseInt(minPCP));
		editor.putInt(HeightRecord.maxPdpKey, NumberUtils.parseInt(maxPDP));
		editor.putInt(HeightRecord.minPdpKey, NumberUtils.parseInt(minPDP));
		editor.putInt(HeightRecord.maxBmpKey, NumberUtils.parseInt(maxBMP));
		editor.putInt(HeightRecord.minBmpKey, NumberUtils.parseInt(minBMP));
		editor.putFloat(WeightRecord.morningMaxKey, NumberUtils.parseFloat(morningMaxBds));
		editor.putFloat(WeightRecord.morningMinKey, NumberUtils.parseFloat(morningMinBds));
		editor.putFloat(WeightRecord.acMaxKey, NumberUtils.parseFloat(acMaxBds));
		editor.putFloat(WeightRecord.acMinKey, NumberUtils.parseFloat(acMinBds));
		editor.putFloat(WeightRecord.pbgMaxKey, NumberUtils.parseFloat(pbgMaxBds));
		editor.putFloat(WeightRecord.pbgMinKey, NumberUtils.parseFloat(pbgMinBds));
		editor.putFloat(WeightRecord.qnMaxKey, NumberUtils.parseFloat(qnMaxBds));
		editor.putFloat(WeightRecord.qnMinKey, NumberUtils.parseFloat(qnMinBds));
		editor.putFloat(BodyMetrics.maxKgKey, NumberUtils.parseFloat(maxWeight));
		editor.putFloat(BodyMetrics.minKgKey, NumberUtils.parseFloat(minWeight));
		editor.putInt(BodyMetrics.maxFatKey, NumberUtils.parseInt(fatMax));
		editor.putInt(BodyMetrics.minFatKey, NumberUtils.parseInt(fatMin));
		editor.putInt(BodyMetrics.maxInFatKey, NumberUtils.parseInt(vFatMax));
		editor.putInt(BodyMetrics.minInFatKey, NumberUtils.parseInt(vFatMin));
		editor.putInt(BodyMetrics.maxWaterKey, NumberUtils.parseInt(moiMax));
		editor.putInt(BodyMetrics.minWaterKey, NumberUtils.parseInt(moiMin));
		
		editor.putFloat(GoalRecord.etgwKey, NumberUtils.parseFloat(etgw));
		editor.putFloat(GoalRecord.etgKey, NumberUtils.parseFloat(etg));
		
		editor.putFloat(FatRecord.maxTcKey, NumberUtils.parseFloat(maxTc));
		editor.putFloat(FatRecord.minTcKey, NumberUtils.parseFloat(minTc));
		editor.putFloat(FatRecord.maxHdlKey, NumberUtils.parseFloat(maxHdl));
		editor.putFloat(FatRecord.minHdlKey, NumberUtils.parseFloat(minHdl));
		editor.putFloat(FatRecord.maxLdlKey, NumberUtils.parseFloat(maxLdl));
		editor.putFloat(FatRecord.minLdlKey, NumberUtils.parseFloat(minLdl));
		editor.putFloat(FatRecord.maxTgKey, NumberUtils.parseFloat(maxTg));
		editor.putFloat(FatRecord.minTgKey, NumberUtils.parseFloat(minTg));
		editor.putFloat(WaterRecord.maxUaKey, NumberUtils.parseFloat(maxUa));
		editor.putFloat(WaterRecord.minUaKey, NumberUtils.parseFloat(minUa));
		// These literal keys must stay identical to the ones in loadLocalSettings.
		editor.putInt("bloodOxygenMaxKey", NumberUtils.parseInt(maxBloodOxygen));
		editor.putInt("bloodOxygenMinKey", NumberUtils.parseInt(minBloodOxygen));
		editor.putInt("pulseRateMaxKey", NumberUtils.parseInt(maxPulseRate));
		editor.putInt("pulseRateMinKey", NumberUtils.parseInt(minPulseRate));

		// A null number here removes the key from the file instead of storing null.
		editor.putString(ChartData.doctorTelKey, doctorTel);
		editor.putString(ChartData.familyTelKey, familyTel);
		editor.putString(ChartData.friendTelKey, friendTel);
		editor.putInt(ChartData.messageSwitchKey, NumberUtils.parseInt(messageSw));
		editor.putInt(ChartData.bpUploadSwitchKey, NumberUtils.parseInt(bpUploadSw));
		editor.putString(StatsData.sgTel1Key, sgTel1);
		editor.putString(StatsData.sgTel2Key, sgTel2);
		editor.putString(StatsData.sgTel3Key, sgTel3);
		editor.putInt(StatsData.sosSwitchKey, sosSw);
		editor.putInt(StatsData.positionSwitchKey, positionSw);
		editor.putInt(StatsData.sgUploadSwitchKey, sgUploadSw);
		editor.putString(StatsData.intervalTimeKey, intervalTime);
		// None of the puts above reach the file until this call, which writes the whole batch
		// synchronously on the calling thread and returns whether it succeeded.
		editor.commit();
	}

	/**
	 * Returns without sending a request, and so without ever calling listener, when no user id is
	 * known or no network is connected. Otherwise the result arrives later through
	 * HealthSetCallback, which applies it and then calls listener if it is not null.
	 */
	public final void fetchHealthSet(Context context, final SyncListener listener) {
		if (AppState.userInfo == null || AppState.userInfo.getUserId() == null) {
			return;
		}
		
		if (!NetworkUtils.isNetworkConnected(context)) {
			return;
		}
		
		// Supplies the location area code and cell id sent as lac and cid.
		DeviceInfo deviceInfo = new DeviceInfo(context);

		// The endpoint is built from AppState.serverHost with a fixed port 80.
		String urlString = "http://" + AppState.serverHost + ":" + "80" + "/jkezapp/findHealthSet";
		
		// Sent as one query-style string; for user 42 with lac 1 and cid 2 it reads
		// userid=42&lac=1&cid=2.
		String paramsString = "userid=" + AppState.userInfo.getUserId() + "&lac=" + deviceInfo.getLocationAreaCode() + "&cid=" + deviceInfo.getCellId();

		new StringBuilder("params:").append(urlString).append("?").append(paramsString);

		RequestParams params = new RequestParams();
		
		params.setListKeys(new String[]{"bpset"});
		// applyHealthSet looks up values by these same strings, so a new setting needs the
		// identical name here, a lookup there, and matching keys in both the save and
		// loadLocalSettings.
		params.setFieldNames(new String[]{"doctortel", "familytel", "friendtel", 
								"bpuploadsw", "messagesw", 
								"maxpcp", "minpcp", "maxpdp", "minpdp", 
								"morningMaxBds", "morningMinBds", "pbgMaxBds", "pbgMinBds", 
								"acMaxBds", "acMinBds", "qnMaxBds", "qnMinBds", 
								"maxWeight", "minWeight", "fatMax", "fatMin", 
								"moiMax", "moiMin", "vFatMax", "vFatMin", 
								"muscleVal", "muscleGap", "bmiMax", "bmiMin", 
								"bmrVal", "skeVal", "maxTc", "minTc", 
								"maxHdl", "minHdl", "maxLdl", "minLdl", 
								"maxTg", "minTg", "maxUa", "minUa", 
								"etgw", "etg", "sgtel1", "sgtel2", 
								"sgtel3", "sossw", "positionsw", "sguploadsw", 
								"intervaltime", "maxbmp", "minbmp", 
								"maxBloodoxygen", "minBloodoxygen", 
								"maxPulserate", "minPulserate" });
		
		params.setResultKey("success");
		
		// The callback holds this store, the context and the listener, so it can call
		// applyHealthSet and then the listener once the response arrives.
		ConnectUtils.postModelAsync(urlString, paramsString, params, new HealthSetCallback(this, context, listener));
	}
}
