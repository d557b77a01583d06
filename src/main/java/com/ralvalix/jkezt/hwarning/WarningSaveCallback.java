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

final class WarningSaveCallback implements ConnectListener {
	
	final WarningSettingSaver owner;
	final WarningSaveListener listener;
	final Context context;
	final String value;
	final String value2;
	final WARNINGSETTYPE settingType;
	
	WarningSaveCallback(WarningSettingSaver ws,WarningSaveListener saveListener,
			Context mContext,String v1,String v2,WARNINGSETTYPE type)
	{
		this.owner = ws;
		this.listener = saveListener;
		this.context = mContext;
		this.value = v1;this.value2 = v2;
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
						AppFileKeys.warningSetKey, 0);
			final SharedPreferences.Editor mSharedEditor = owner.prefs.edit();

			String v1 = value,v2 = value2;
			int v = 0,max =0,min = 0;
			
			if("null".equals(v1))
				v1 = null;
			if (WARNINGSETTYPE.TYPE_BPUPLOAD == settingType){
				//血压上传开关
				v = NumberUtils.toInt(v1);
				mSharedEditor.putInt(ChartData.uploadSwitchKey, v);
				AppState.warningSettings.bpSettings.setUploadSwitch(v);
			}else if (WARNINGSETTYPE.TYPE_BPSMS == settingType){
				//血压短信接收开关
				v = NumberUtils.toInt(v1);
				mSharedEditor.putInt(ChartData.smsSwitchKey, v);
				AppState.warningSettings.bpSettings.setSmsSwitch(v);
			}else if(WARNINGSETTYPE.TYPE_SGSOSON == settingType){
				//sos开关
				v = NumberUtils.toInt(v1);
				mSharedEditor.putInt(StatsData.sosSwitchKey, v);
				AppState.warningSettings.sgSettings.setSosSwitch(v);
			}else if(WARNINGSETTYPE.TYPE_SGPOSON == settingType){
				//位置上传开关
				v = NumberUtils.toInt(v1);
				mSharedEditor.putInt(StatsData.positionSwitchKey, v);
				AppState.warningSettings.sgSettings.setPositionSwitch(v);
			}else if(WARNINGSETTYPE.TYPE_SGTRACKON == settingType){
				//轨迹上传开关
				v = NumberUtils.toInt(v1);
				mSharedEditor.putInt(StatsData.trackSwitchKey, v);
				AppState.warningSettings.sgSettings.setTrackSwitch(v);
			}else if(WARNINGSETTYPE.TYPE_SGTRACKTIME == settingType){
				//时间间隔
				mSharedEditor.putString(StatsData.intervalTimeKey, v1);
				AppState.warningSettings.sgSettings.setIntervalTime(v1);
			}else if(WARNINGSETTYPE.TYPE_SGNUM1 == settingType){
				//电话号码1
				mSharedEditor.putString(StatsData.tel1Key, v1);
				AppState.warningSettings.sgSettings.setTel1(v1);
			}else if(WARNINGSETTYPE.TYPE_SGNUM2 == settingType){
				//电话号码2
				mSharedEditor.putString(StatsData.tel2Key, v1);
				AppState.warningSettings.sgSettings.setTel2(v1);
			}else if(WARNINGSETTYPE.TYPE_SGNUM3 == settingType){
				//电话号码3
				mSharedEditor.putString(StatsData.tel3Key, v1);
				AppState.warningSettings.sgSettings.setTel3(v1);
			}else if(WARNINGSETTYPE.TYPE_BPNUM1 == settingType){
				//电话号码1
				mSharedEditor.putString(ChartData.doctorTelKey, v1);
				AppState.warningSettings.bpSettings.setDoctorTel(v1);
			}else if(WARNINGSETTYPE.TYPE_BPNUM2 == settingType){
				//电话号码2
				mSharedEditor.putString(ChartData.familyTelKey, v1);
				AppState.warningSettings.bpSettings.setFamilyTel(v1);
			}else if(WARNINGSETTYPE.TYPE_BPNUM3 == settingType){
				//电话号码3
				mSharedEditor.putString(ChartData.friendTelKey, v1);
				AppState.warningSettings.bpSettings.setFriendTel(v1);
			}if (WARNINGSETTYPE.TYPE_MAXBP == settingType) {
				max = NumberUtils.toInt(v1);
				min = NumberUtils.toInt(v2);

				mSharedEditor.putInt(HeightRecord.highBpMaxKey, max);
				mSharedEditor.putInt(HeightRecord.highBpMinKey, min);
				AppState.warningSettings.bpRange.setHighBpMax(max);
				AppState.warningSettings.bpRange.setHighBpMin(min);
			} else if (WARNINGSETTYPE.TYPE_MINBP == settingType) {
				max = NumberUtils.toInt(v1);
				min = NumberUtils.toInt(v2);

				mSharedEditor.putInt(HeightRecord.lowBpMaxKey, max);
				mSharedEditor.putInt(HeightRecord.lowBpMinKey, min);

				AppState.warningSettings.bpRange.setLowBpMax(max);
				AppState.warningSettings.bpRange.setLowBpMin(min);
			} else if (WARNINGSETTYPE.TYPE_BSEM == settingType) {
				float fmax = NumberUtils.toFloat(v1);
				float fmin = NumberUtils.toFloat(v2);

				mSharedEditor.putFloat(WeightRecord.morningMaxKey, fmax);
				mSharedEditor.putFloat(WeightRecord.morningMinKey, fmin);
				AppState.warningSettings.sugarRange.setMorningMax(fmax);
				AppState.warningSettings.sugarRange.setMorningMin(fmin);
			} else if (WARNINGSETTYPE.TYPE_BSBM == settingType) {
				float fmax = NumberUtils.toFloat(v1);
				float fmin = NumberUtils.toFloat(v2);

				mSharedEditor.putFloat(WeightRecord.acMaxKey, fmax);
				mSharedEditor.putFloat(WeightRecord.acMinKey, fmin);
				AppState.warningSettings.sugarRange.setAcMax(fmax);
				AppState.warningSettings.sugarRange.setAcMin(fmin);
			} else if (WARNINGSETTYPE.TYPE_BSAM == settingType) {
				float fmax = NumberUtils.toFloat(v1);
				float fmin = NumberUtils.toFloat(v2);

				mSharedEditor.putFloat(WeightRecord.pbgMaxKey, fmax);
				mSharedEditor.putFloat(WeightRecord.pbgMinKey, fmin);
				AppState.warningSettings.sugarRange.setPbgMax(fmax);
				AppState.warningSettings.sugarRange.setPbgMin(fmin);
			} else if (WARNINGSETTYPE.TYPE_BSBS == settingType) {
				float fmax = NumberUtils.toFloat(v1);
				mSharedEditor.putFloat(WeightRecord.qnMaxKey, fmax);
				AppState.warningSettings.sugarRange.setQnMax(fmax);
				
				float fmin = NumberUtils.toFloat(v2);
				mSharedEditor.putFloat(WeightRecord.qnMinKey, fmin);
				AppState.warningSettings.sugarRange.setQnMin(fmin);
			} else if (WARNINGSETTYPE.TYPE_WEIGHT == settingType) {
				float fmax = NumberUtils.toFloat(v1);
				mSharedEditor.putFloat(BodyMetrics.maxKgKey, fmax);
				AppState.warningSettings.bodyRange.setMaxWeight(fmax);
				float fmin = NumberUtils.toFloat(v2);
				mSharedEditor.putFloat(BodyMetrics.minKgKey, fmin);
				AppState.warningSettings.bodyRange.setMinWeight(fmin);
				 
			} else if (WARNINGSETTYPE.TYPE_FAT == settingType) {
				int imax = (int) NumberUtils.toFloat(v1);
				mSharedEditor.putInt(BodyMetrics.maxFatKey,imax);
				AppState.warningSettings.bodyRange.setMaxFat(imax);
				int imin = (int) NumberUtils.toFloat(v2);
				mSharedEditor.putInt(BodyMetrics.minFatKey, imin);
				AppState.warningSettings.bodyRange.setMinFat(imin);
			} else if (WARNINGSETTYPE.TYPE_INFAT == settingType) {
				
				int imax = (int) NumberUtils.toFloat(v1);
				mSharedEditor.putInt(BodyMetrics.maxInFatKey, imax);
				AppState.warningSettings.bodyRange.setMaxInFat(imax);
				int imin = (int) NumberUtils.toFloat(v2);
				mSharedEditor.putInt(BodyMetrics.minInFatKey, imin);
				AppState.warningSettings.bodyRange.setMinInFat(imin);
				 
			} else if (WARNINGSETTYPE.TYPE_WATER == settingType) {
				int imax = (int) NumberUtils.toFloat(v1);
				mSharedEditor.putInt(BodyMetrics.maxWaterKey, imax);
				AppState.warningSettings.bodyRange.setMaxWater(imax);
				int imin = (int) NumberUtils.toFloat(v2);
				mSharedEditor.putInt(BodyMetrics.minWaterKey, imin);
				AppState.warningSettings.bodyRange.setMinWater(imin);
			} else if (WARNINGSETTYPE.TYPE_HEART == settingType) {
				// 心率
				max = NumberUtils.toInt(v1);
				min = NumberUtils.toInt(v2);

				mSharedEditor.putInt(HeightRecord.heartMaxKey, max);
				mSharedEditor.putInt(HeightRecord.heartMinKey, min);
				AppState.warningSettings.bpRange.setMaxHeartRate(max);
				AppState.warningSettings.bpRange.setMinHeartRate(min);
			} else if (WARNINGSETTYPE.TYPE_TPT == settingType) {
				// 体重目标值
				float fmax = NumberUtils.toFloat(v1);
				mSharedEditor.putFloat(GoalRecord.weightGoalKey, fmax);
				AppState.warningSettings.goal.setWeightGoal(fmax);
				float fmin = NumberUtils.toFloat(v2);
				mSharedEditor.putFloat(GoalRecord.dailyGoalKey, fmin);
				AppState.warningSettings.goal.setDailyGoal(fmin);
			} else if (WARNINGSETTYPE.TYPE_UA == settingType) {
				float fmax = NumberUtils.toFloat(v1);
				mSharedEditor.putFloat(WaterRecord.maxUaKey, fmax);
				AppState.warningSettings.uricAcidRange.setMaxUa(fmax);
				
				float fmin = NumberUtils.toFloat(v2);
				mSharedEditor.putFloat(WaterRecord.minUaKey, fmin);
				AppState.warningSettings.uricAcidRange.setMinUa(fmin);
			} else if (WARNINGSETTYPE.TYPE_CHOL == settingType) {
				// 胆固醇
				float fmax = NumberUtils.toFloat(v1);
				mSharedEditor.putFloat(FatRecord.maxTcKey, fmax);
				AppState.warningSettings.lipidRange.setMaxTc(fmax);
				
				float fmin = NumberUtils.toFloat(v2);
				mSharedEditor.putFloat(FatRecord.minTcKey, fmin);
				AppState.warningSettings.lipidRange.setMinTc(fmin);
			} else if (WARNINGSETTYPE.TYPE_HDL == settingType) {
				// 高密度值
				float fmax = NumberUtils.toFloat(v1);
				mSharedEditor.putFloat(FatRecord.maxHdlKey, fmax);
				AppState.warningSettings.lipidRange.setMaxHdl(fmax);
				
				float fmin = NumberUtils.toFloat(v2);
				mSharedEditor.putFloat(FatRecord.minHdlKey, fmin);
				AppState.warningSettings.lipidRange.setMinHdl(fmin);
			} else if (WARNINGSETTYPE.TYPE_LDL == settingType) {
				// 低密度值
				float fmax = NumberUtils.toFloat(v1);
				mSharedEditor.putFloat(FatRecord.maxLdlKey, fmax);
				AppState.warningSettings.lipidRange.setMaxLdl(fmax);
				
				float fmin = NumberUtils.toFloat(v2);
				mSharedEditor.putFloat(FatRecord.minLdlKey, fmin);
				AppState.warningSettings.lipidRange.setMinLdl(fmin);
			} else if (WARNINGSETTYPE.TYPE_TG == settingType) {
				// 甘油脂
				float fmax = NumberUtils.toFloat(v1);
				mSharedEditor.putFloat(FatRecord.maxTgKey, fmax);
				AppState.warningSettings.lipidRange.setMaxTg(fmax);
				
				float fmin = NumberUtils.toFloat(v2);
				mSharedEditor.putFloat(FatRecord.minTgKey, fmin);
				AppState.warningSettings.lipidRange.setMinTg(fmin);
			}
			else if(WARNINGSETTYPE.TYPE_BO == settingType){
				max = NumberUtils.toInt(v1);
				min = NumberUtils.toInt(v2);
				AppState.warningSettings.oximeterRange.setMaxOxygen(max);
				AppState.warningSettings.oximeterRange.setMinOxygen(min);

				mSharedEditor.putInt("bloodOxygenMaxKey", max);
				mSharedEditor.putInt("bloodOxygenMinKey", min);
			}
			else if(WARNINGSETTYPE.TYPE_PULSE == settingType){
				max = NumberUtils.toInt(v1);
				min = NumberUtils.toInt(v2);
				AppState.warningSettings.oximeterRange.setMaxPulse(max);
				AppState.warningSettings.oximeterRange.setMinPulse(min);

				mSharedEditor.putInt("pulseRateMaxKey", max);
				mSharedEditor.putInt("pulseRateMinKey", min);
			}

			mSharedEditor.commit();
			
			
			if (listener != null){
				listener.onResult(CONNECTSTATE.CONNECT_200);
			}

		} else if (code.equals("600")) {
			if (listener != null)
				listener.onResult(CONNECTSTATE.CONNECT_600);
		}
		
	}

}
