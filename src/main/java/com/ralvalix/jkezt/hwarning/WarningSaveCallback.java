/*
 * Handles the server reply to one warning-setting save request. On success it copies the saved
 * value into local preferences and into the in-memory AppState.warningSet.
 * WarningSettingSaver.upload creates one instance per request and passes in the same raw strings
 * it sent, so what is stored locally is exactly what the server accepted. onError and any unknown
 * reply code end in listener.onFailure, and a null code or "600" ends in onResult(CONNECT_600).
 * "200" ends in onResult(CONNECT_200) only after the preferences have been committed, using a
 * SharedPreferences handle kept on the owning saver.
 */
package com.ralvalix.jkezt.hwarning;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvalix.jkezt.calc.AppFileKeys;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;
import com.ralvalix.jkezt.model.BodyMetrics;
import com.ralvalix.jkezt.model.ChartData;
import com.ralvalix.jkezt.model.FatRecord;
import com.ralvalix.jkezt.model.GoalRecord;
import com.ralvalix.jkezt.model.HeightRecord;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.model.StatsData;
import com.ralvalix.jkezt.model.WaterRecord;
import com.ralvalix.jkezt.model.WeightRecord;
import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 * All fields are final and set once, so each instance answers exactly one upload call.
 */
final class WarningSaveCallback implements ConnectListener {
	
	/**
	 * Saver that sent the request; its prefs field is shared by every callback it creates, and is
	 * filled in here if it is still null.
	 */
	final WarningSettingSaver owner;
	/**
	 * May be null; every notification below checks for null first.
	 */
	final WarningSaveListener listener;
	final Context context;
	/**
	 * Raw strings as sent: value is the single setting or the upper bound, and minValue is the
	 * lower bound for range types.
	 */
	final String value;
	final String minValue;
	final WARNINGSETTYPE settingType;
	
	WarningSaveCallback(WarningSettingSaver ws,WarningSaveListener saveListener,
			Context mContext,String value,String minValue,WARNINGSETTYPE type)
	{
		this.owner = ws;
		this.listener = saveListener;
		this.context = mContext;
		this.value = value;this.minValue = minValue;
		this.settingType = type;
	}
	
	@Override
	public final void onError(ConnectStatus status, Exception e) {
		if (listener != null){
			listener.onFailure();
		}
	}

	@Override
	public final void onFinish(ConnectStatus status, ResponseData modelDate) {
		String code = modelDate.getCode();
		// A reply without a code is reported as CONNECT_600, the same as a "600" reply, not as a
		// failure.
		if (code == null) {
			if (listener != null){
				listener.onResult(CONNECTSTATE.CONNECT_600);
			}
			return;
		}
		if (code.equals("200")) {
			// save the accepted values locally once the server confirmed them
			if(owner.prefs == null)
				owner.prefs = context.getSharedPreferences(
						AppFileKeys.warningSetKey, Context.MODE_PRIVATE);
			// One editor gathers every put for this reply, and nothing reaches the preference file
			// until the commit below; AppState, however, is updated branch by branch as each value
			// is parsed.
			final SharedPreferences.Editor mSharedEditor = owner.prefs.edit();

			// Local copies, so the "null" handling below leaves the fields unchanged.
			String v1 = value,v2 = minValue;
			int v = 0,max =0,min = 0;
			
			// An incoming "null" string becomes a real null, so the string settings below store
			// null rather than the four letters; only v1 is handled this way, and v2 is parsed as
			// given.
			if("null".equals(v1))
				v1 = null;
			// Single-value types: the switches are parsed to int, while the interval and phone
			// numbers are stored as text in both the preferences and AppState.
			if (WARNINGSETTYPE.TYPE_BPUPLOAD == settingType){
				//血压上传开关
				v = NumberUtils.parseInt(v1);
				mSharedEditor.putInt(ChartData.bpUploadSwitchKey, v);
				AppState.warningSet.contacts.setBpUploadSwitch(v);
			}else if (WARNINGSETTYPE.TYPE_BPSMS == settingType){
				//血压短信接收开关
				v = NumberUtils.parseInt(v1);
				mSharedEditor.putInt(ChartData.messageSwitchKey, v);
				AppState.warningSet.contacts.setMessageSwitch(v);
			}else if(WARNINGSETTYPE.TYPE_SGSOSON == settingType){
				//sos开关
				v = NumberUtils.parseInt(v1);
				mSharedEditor.putInt(StatsData.sosSwitchKey, v);
				AppState.warningSet.sgSettings.setSosSwitch(v);
			}else if(WARNINGSETTYPE.TYPE_SGPOSON == settingType){
				//位置上传开关
				v = NumberUtils.parseInt(v1);
				mSharedEditor.putInt(StatsData.positionSwitchKey, v);
				AppState.warningSet.sgSettings.setPositionSwitch(v);
			}else if(WARNINGSETTYPE.TYPE_SGTRACKON == settingType){
				//轨迹上传开关
				v = NumberUtils.parseInt(v1);
				mSharedEditor.putInt(StatsData.sgUploadSwitchKey, v);
				AppState.warningSet.sgSettings.setSgUploadSwitch(v);
			}else if(WARNINGSETTYPE.TYPE_SGTRACKTIME == settingType){
				//时间间隔
				mSharedEditor.putString(StatsData.intervalTimeKey, v1);
				AppState.warningSet.sgSettings.setIntervalTime(v1);
			}else if(WARNINGSETTYPE.TYPE_SGNUM1 == settingType){
				//电话号码1
				mSharedEditor.putString(StatsData.sgTel1Key, v1);
				AppState.warningSet.sgSettings.setSgTel1(v1);
			}else if(WARNINGSETTYPE.TYPE_SGNUM2 == settingType){
				//电话号码2
				mSharedEditor.putString(StatsData.sgTel2Key, v1);
				AppState.warningSet.sgSettings.setSgTel2(v1);
			}else if(WARNINGSETTYPE.TYPE_SGNUM3 == settingType){
				//电话号码3
				mSharedEditor.putString(StatsData.sgTel3Key, v1);
				AppState.warningSet.sgSettings.setSgTel3(v1);
			}else if(WARNINGSETTYPE.TYPE_BPNUM1 == settingType){
				//电话号码1
				mSharedEditor.putString(ChartData.doctorTelKey, v1);
				AppState.warningSet.contacts.setDoctorTel(v1);
			}else if(WARNINGSETTYPE.TYPE_BPNUM2 == settingType){
				//电话号码2
				mSharedEditor.putString(ChartData.familyTelKey, v1);
				AppState.warningSet.contacts.setFamilyTel(v1);
			}else if(WARNINGSETTYPE.TYPE_BPNUM3 == settingType){
				//电话号码3
				mSharedEditor.putString(ChartData.friendTelKey, v1);
				AppState.warningSet.contacts.setFriendTel(v1);
			}if (WARNINGSETTYPE.TYPE_MAXBP == settingType) {
				max = NumberUtils.parseInt(v1);
				min = NumberUtils.parseInt(v2);

				mSharedEditor.putInt(HeightRecord.maxPcpKey, max);
				mSharedEditor.putInt(HeightRecord.minPcpKey, min);
				AppState.warningSet.bloodPressure.setMaxPcp(max);
				AppState.warningSet.bloodPressure.setMinPcp(min);
			} else if (WARNINGSETTYPE.TYPE_MINBP == settingType) {
				max = NumberUtils.parseInt(v1);
				min = NumberUtils.parseInt(v2);

				mSharedEditor.putInt(HeightRecord.maxPdpKey, max);
				mSharedEditor.putInt(HeightRecord.minPdpKey, min);

				AppState.warningSet.bloodPressure.setMaxPdp(max);
				AppState.warningSet.bloodPressure.setMinPdp(min);
			} else if (WARNINGSETTYPE.TYPE_BSEM == settingType) {
				// These ranges keep decimals, so they are parsed and stored as floats rather than
				// ints.
				float fmax = NumberUtils.parseFloat(v1);
				float fmin = NumberUtils.parseFloat(v2);

				mSharedEditor.putFloat(WeightRecord.morningMaxKey, fmax);
				mSharedEditor.putFloat(WeightRecord.morningMinKey, fmin);
				AppState.warningSet.bloodSugar.setMorningMax(fmax);
				AppState.warningSet.bloodSugar.setMorningMin(fmin);
			} else if (WARNINGSETTYPE.TYPE_BSBM == settingType) {
				float fmax = NumberUtils.parseFloat(v1);
				float fmin = NumberUtils.parseFloat(v2);

				mSharedEditor.putFloat(WeightRecord.acMaxKey, fmax);
				mSharedEditor.putFloat(WeightRecord.acMinKey, fmin);
				AppState.warningSet.bloodSugar.setAcMax(fmax);
				AppState.warningSet.bloodSugar.setAcMin(fmin);
			} else if (WARNINGSETTYPE.TYPE_BSAM == settingType) {
				float fmax = NumberUtils.parseFloat(v1);
				float fmin = NumberUtils.parseFloat(v2);

				mSharedEditor.putFloat(WeightRecord.pbgMaxKey, fmax);
				mSharedEditor.putFloat(WeightRecord.pbgMinKey, fmin);
				AppState.warningSet.bloodSugar.setPbgMax(fmax);
				AppState.warningSet.bloodSugar.setPbgMin(fmin);
			} else if (WARNINGSETTYPE.TYPE_BSBS == settingType) {
				float fmax = NumberUtils.parseFloat(v1);
				mSharedEditor.putFloat(WeightRecord.qnMaxKey, fmax);
				AppState.warningSet.bloodSugar.setQnMax(fmax);
				
				float fmin = NumberUtils.parseFloat(v2);
				mSharedEditor.putFloat(WeightRecord.qnMinKey, fmin);
				AppState.warningSet.bloodSugar.setQnMin(fmin);
			} else if (WARNINGSETTYPE.TYPE_WEIGHT == settingType) {
				float fmax = NumberUtils.parseFloat(v1);
				mSharedEditor.putFloat(BodyMetrics.maxKgKey, fmax);
				AppState.warningSet.bodyFat.setMaxWeight(fmax);
				float fmin = NumberUtils.parseFloat(v2);
				mSharedEditor.putFloat(BodyMetrics.minKgKey, fmin);
				AppState.warningSet.bodyFat.setMinWeight(fmin);
				 
			} else if (WARNINGSETTYPE.TYPE_FAT == settingType) {
				// Parsed as a float and then cast, so a fraction is cut toward zero before it is
				// stored: "25.7" gives 25.7f and then 25, and "-0.5" gives 0.
				int imax = (int) NumberUtils.parseFloat(v1);
				mSharedEditor.putInt(BodyMetrics.maxFatKey,imax);
				AppState.warningSet.bodyFat.setFatMax(imax);
				int imin = (int) NumberUtils.parseFloat(v2);
				mSharedEditor.putInt(BodyMetrics.minFatKey, imin);
				AppState.warningSet.bodyFat.setFatMin(imin);
			} else if (WARNINGSETTYPE.TYPE_INFAT == settingType) {
				
				int imax = (int) NumberUtils.parseFloat(v1);
				mSharedEditor.putInt(BodyMetrics.maxInFatKey, imax);
				AppState.warningSet.bodyFat.setVFatMax(imax);
				int imin = (int) NumberUtils.parseFloat(v2);
				mSharedEditor.putInt(BodyMetrics.minInFatKey, imin);
				AppState.warningSet.bodyFat.setVFatMin(imin);
				 
			} else if (WARNINGSETTYPE.TYPE_WATER == settingType) {
				int imax = (int) NumberUtils.parseFloat(v1);
				mSharedEditor.putInt(BodyMetrics.maxWaterKey, imax);
				AppState.warningSet.bodyFat.setMoiMax(imax);
				int imin = (int) NumberUtils.parseFloat(v2);
				mSharedEditor.putInt(BodyMetrics.minWaterKey, imin);
				AppState.warningSet.bodyFat.setMoiMin(imin);
			} else if (WARNINGSETTYPE.TYPE_HEART == settingType) {
				// 心率
				max = NumberUtils.parseInt(v1);
				min = NumberUtils.parseInt(v2);

				mSharedEditor.putInt(HeightRecord.maxBmpKey, max);
				mSharedEditor.putInt(HeightRecord.minBmpKey, min);
				AppState.warningSet.bloodPressure.setMaxBmp(max);
				AppState.warningSet.bloodPressure.setMinBmp(min);
			} else if (WARNINGSETTYPE.TYPE_TPT == settingType) {
				// 体重目标值
				float fmax = NumberUtils.parseFloat(v1);
				// This pair is not a max/min range: v1 goes to the etgw key and v2 to the etg key.
				mSharedEditor.putFloat(GoalRecord.etgwKey, fmax);
				AppState.warningSet.temperature.setEtgw(fmax);
				float fmin = NumberUtils.parseFloat(v2);
				mSharedEditor.putFloat(GoalRecord.etgKey, fmin);
				AppState.warningSet.temperature.setEtg(fmin);
			} else if (WARNINGSETTYPE.TYPE_UA == settingType) {
				float fmax = NumberUtils.parseFloat(v1);
				mSharedEditor.putFloat(WaterRecord.maxUaKey, fmax);
				AppState.warningSet.uricAcid.setMaxUa(fmax);
				
				float fmin = NumberUtils.parseFloat(v2);
				mSharedEditor.putFloat(WaterRecord.minUaKey, fmin);
				AppState.warningSet.uricAcid.setMinUa(fmin);
			} else if (WARNINGSETTYPE.TYPE_CHOL == settingType) {
				// 胆固醇
				float fmax = NumberUtils.parseFloat(v1);
				mSharedEditor.putFloat(FatRecord.maxTcKey, fmax);
				AppState.warningSet.bloodLipid.setMaxTc(fmax);
				
				float fmin = NumberUtils.parseFloat(v2);
				mSharedEditor.putFloat(FatRecord.minTcKey, fmin);
				AppState.warningSet.bloodLipid.setMinTc(fmin);
			} else if (WARNINGSETTYPE.TYPE_HDL == settingType) {
				// 高密度值
				float fmax = NumberUtils.parseFloat(v1);
				mSharedEditor.putFloat(FatRecord.maxHdlKey, fmax);
				AppState.warningSet.bloodLipid.setMaxHdl(fmax);
				
				float fmin = NumberUtils.parseFloat(v2);
				mSharedEditor.putFloat(FatRecord.minHdlKey, fmin);
				AppState.warningSet.bloodLipid.setMinHdl(fmin);
			} else if (WARNINGSETTYPE.TYPE_LDL == settingType) {
				// 低密度值
				float fmax = NumberUtils.parseFloat(v1);
				mSharedEditor.putFloat(FatRecord.maxLdlKey, fmax);
				AppState.warningSet.bloodLipid.setMaxLdl(fmax);
				
				float fmin = NumberUtils.parseFloat(v2);
				mSharedEditor.putFloat(FatRecord.minLdlKey, fmin);
				AppState.warningSet.bloodLipid.setMinLdl(fmin);
			} else if (WARNINGSETTYPE.TYPE_TG == settingType) {
				// 甘油脂
				float fmax = NumberUtils.parseFloat(v1);
				mSharedEditor.putFloat(FatRecord.maxTgKey, fmax);
				AppState.warningSet.bloodLipid.setMaxTg(fmax);
				
				float fmin = NumberUtils.parseFloat(v2);
				mSharedEditor.putFloat(FatRecord.minTgKey, fmin);
				AppState.warningSet.bloodLipid.setMinTg(fmin);
			}
			else if(WARNINGSETTYPE.TYPE_BO == settingType){
				// This branch and the next one store under literal key strings instead of model
				// constants, so any code that reads these values back must use the same literals.
				max = NumberUtils.parseInt(v1);
				min = NumberUtils.parseInt(v2);
				AppState.warningSet.bloodOxygen.setMaxBloodOxygen(max);
				AppState.warningSet.bloodOxygen.setMinBloodOxygen(min);

				mSharedEditor.putInt("bloodOxygenMaxKey", max);
				mSharedEditor.putInt("bloodOxygenMinKey", min);
			}
			else if(WARNINGSETTYPE.TYPE_PULSE == settingType){
				max = NumberUtils.parseInt(v1);
				min = NumberUtils.parseInt(v2);
				AppState.warningSet.bloodOxygen.setMaxPulseRate(max);
				AppState.warningSet.bloodOxygen.setMinPulseRate(min);

				mSharedEditor.putInt("pulseRateMaxKey", max);
				mSharedEditor.putInt("pulseRateMinKey", min);
			}

			// commit writes synchronously and its boolean result is ignored, so a failed write
			// still reports CONNECT_200. A type matched by neither chain also gets here with an
			// empty edit and reports success.
			mSharedEditor.commit();
			
			
			if (listener != null){
				listener.onResult(CONNECTSTATE.CONNECT_200);
			}

		} else if (code.equals("600")) {
			// A "600" reply stores nothing locally.
			if (listener != null)
				listener.onResult(CONNECTSTATE.CONNECT_600);
		} else if (listener != null) {
			// Any other code, such as "500", is reported as a failure without touching the
			// preferences or AppState.
			listener.onFailure();
		}
		
	}

}
