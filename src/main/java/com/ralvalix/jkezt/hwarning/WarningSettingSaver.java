/*
 * Sends one warning or contact setting to the saveHealthSet endpoint as a POST body of key=value
 * pairs, then hands the reply to a WarningSaveCallback. The setting type decides which parameter
 * names carry value and minValue, and the cell location fields are added for every type. The
 * callback, not this class, updates the local preferences. It keeps the SharedPreferences handle
 * in this object's prefs field, so one saver reuses that handle across uploads.
 */
package com.ralvalix.jkezt.hwarning;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DeviceInfo;

public final class WarningSettingSaver {

	/**
	 * Null until the first successful reply; WarningSaveCallback opens it and assigns it here, and
	 * later callbacks from this saver reuse it.
	 */
	SharedPreferences prefs;
	
	/**
	 * Returns at once, and the outcome arrives later through listener. value is the single setting
	 * or the upper bound, and minValue is the lower bound; minValue is not sent for single-value
	 * types.
	 */
	public final void upload(Context mContext, String value, String minValue,
			WARNINGSETTYPE type, WarningSaveListener listener) {

		DeviceInfo device = new DeviceInfo(mContext);
		// Built from AppState.serverHost on every call, so a host change applies to the next
		// upload.
		String URL = "http://" + AppState.serverHost + ":80/jkezapp/saveHealthSet";
		StringBuilder params = new StringBuilder();
		// userid comes first so each later parameter can begin with "&". For example, TYPE_HEART
		// with value "120" and minValue "50" gives
		// userid=<id>&maxbmp=120&minbmp=50&lac=...&cid=...
		params.append("userid="+AppState.userInfo.getUserId());
		// The same type checks are repeated in WarningSaveCallback, which stores the accepted
		// values, so a new type has to be added in both places.
		if(WARNINGSETTYPE.TYPE_BPUPLOAD == type){
			//血压上传开关
			params.append("&bpuploadsw="+value);
		}
		else if(WARNINGSETTYPE.TYPE_BPSMS == type){
			//血压短信接收开关
			params.append("&messagesw="+value);
		}
		else if(WARNINGSETTYPE.TYPE_SGSOSON == type){
			//sos开关
			params.append("&sossw="+value);
		}
		else if(WARNINGSETTYPE.TYPE_SGPOSON == type){
			//位置上传开关
			params.append("&positionsw="+value);
		}else if(WARNINGSETTYPE.TYPE_SGTRACKON == type){
			//轨迹上传开关
			params.append("&sguploadsw="+value);
		}
		else if(WARNINGSETTYPE.TYPE_SGTRACKTIME == type){
			//时间间隔
			params.append("&intervaltime="+value);
		}else if(WARNINGSETTYPE.TYPE_SGNUM1 == type){
			//电话号码1
			params.append("&sgtel1="+value);
		}else if(WARNINGSETTYPE.TYPE_SGNUM2 == type){
			//电话号码2
			params.append("&sgtel2="+value);
		}else if(WARNINGSETTYPE.TYPE_SGNUM3 == type){
			//电话号码3
			params.append("&sgtel3="+value);
		}else if(WARNINGSETTYPE.TYPE_BPNUM1 == type){
			//电话号码1
			params.append("&doctortel="+value);
		}else if(WARNINGSETTYPE.TYPE_BPNUM2 == type){
			//电话号码2
			params.append("&familytel="+value);
		}else if(WARNINGSETTYPE.TYPE_BPNUM3 == type){
			//电话号码3
			params.append("&friendtel="+value);
		}else if (WARNINGSETTYPE.TYPE_MAXBP == type) {
			//最高范围
			params.append("&maxpcp="+value);
			//最低范围
			params.append("&minpcp="+minValue);
		} else if (WARNINGSETTYPE.TYPE_MINBP == type) {
			//最高范围
			params.append("&maxpdp="+value);
			//最低范围
			params.append("&minpdp="+minValue);
		} else if (WARNINGSETTYPE.TYPE_BSEM == type) {
			//空腹最大值
			params.append("&morningMaxBds="+value);
			//空腹血糖最小值
			params.append("&morningMinBds="+minValue);
		} else if (WARNINGSETTYPE.TYPE_BSBM == type) {
			params.append("&acMaxBds="+value);
			params.append("&acMinBds="+minValue);
		} else if (WARNINGSETTYPE.TYPE_BSAM == type) {
			params.append("&pbgMaxBds="+value);
			params.append("&pbgMinBds="+minValue);
		} else if (WARNINGSETTYPE.TYPE_BSBS == type) {
			//睡眠最大值
			params.append("&qnMaxBds="+value);
			// 睡眠最小值
			params.append("&qnMinBds="+minValue);
		} else if (WARNINGSETTYPE.TYPE_WEIGHT == type) {
			//体重最大值
			params.append("&maxWeight="+value);
			// 体重最小值
			params.append("&minWeight="+minValue);
		} else if (WARNINGSETTYPE.TYPE_FAT == type) {
			//脂肪率最大值
			params.append("&fatMax="+value);
			// 脂肪率最小值
			params.append("&fatMin="+minValue);
		} else if (WARNINGSETTYPE.TYPE_INFAT == type) {
			//内脂率最大值
			params.append("&vFatMax="+value);
			// 内脂率最小值
			params.append("&vFatMin="+minValue);

		} else if (WARNINGSETTYPE.TYPE_WATER == type) {
			//体水率最大值
			params.append("&moiMax="+value);
			// 体水率最小值
			params.append("&moiMin="+minValue);

		} else if (WARNINGSETTYPE.TYPE_HEART == type) {
			// 心率最大值 
			params.append("&maxbmp="+value);
			// 心率最小值
			params.append("&minbmp="+minValue);

		} else if (WARNINGSETTYPE.TYPE_UA == type) {
			// 尿酸最大值
			params.append("&maxUa="+value);
			// 尿酸最小值
			params.append("&minUa="+minValue);

		} else if (WARNINGSETTYPE.TYPE_CHOL == type) {
			// 胆固醇最大值
			params.append("&maxTc="+value);
			// 胆固醇最小值
			params.append("&minTc="+minValue);

		} else if (WARNINGSETTYPE.TYPE_HDL == type) {
			//高密度值最大值
			params.append("&maxHdl="+value);
			//高密度值最小值
			params.append("&minHdl="+minValue);
		} else if (WARNINGSETTYPE.TYPE_LDL == type) {
			// 低密度值最大值 
			params.append("&maxLdl="+value);
			// 低密度值最小值
			params.append("&minLdl="+minValue);

		} else if (WARNINGSETTYPE.TYPE_TG == type) {
			//甘油脂最大值
			params.append("&maxTg="+value);
			//甘油脂最小值
			params.append("&minTg="+minValue);
		}
		else if (WARNINGSETTYPE.TYPE_TPT == type) {
			//体重目标值
			params.append("&etgw="+value);
			// 日减重目标值
			params.append("&etg="+minValue);
		}
		else if(WARNINGSETTYPE.TYPE_BO == type){
			//血氧最大值
			params.append("&maxBloodoxygen="+value);
			// 血氧最小值
			params.append("&minBloodoxygen="+minValue);
		}
		else if(WARNINGSETTYPE.TYPE_PULSE == type){
			//脉率最大值
			params.append("&maxPulserate="+value);
			// 脉率最小值
			params.append("&minPulserate="+minValue);
		}
		 
		// Added for every type, even when no branch above matched; in that case the body holds
		// only userid and these two fields.
		params.append("&lac="+""+device.getLocationAreaCode());
		params.append("&cid="+""+device.getCellId());
 
		new StringBuilder("URL:").append(URL).append("?").append(params.toString());
		
		// A new model is made for each request, so uploads never share one.
		RequestParams model=new RequestParams();
		model.setResultKey("success");
		
		// The callback gets the original value and minValue rather than the built string, so it
		// stores the bare values without the parameter names.
		ConnectUtils.postModelAsync(URL, params.toString(), model,
				new WarningSaveCallback(this, listener, mContext, value, minValue,type));
	}
}
