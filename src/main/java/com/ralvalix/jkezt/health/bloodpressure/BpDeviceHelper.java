/*
 * Checks one reading against the warning ranges held in global state and shows a long toast naming
 * each value outside its range. It also creates a shared DeviceInfo on its first call.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.content.Context;
import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.ModelHolder;
import com.ralvalix.jkezt.model.WarningSettings;
import com.ralvalix.jkezt.utils.DeviceInfo;

/**
 * 血压仪Helper
 *
 */
public final class BpDeviceHelper {

	public static void initHelper(Context context, int pcp, int pdp, int pm){
		if (helper == null)
			helper = new DeviceInfo(context);

		ModelHolder modelHolder = AppState.modelHolder;

		// 对照预警范围，超出时提醒
		WarningSettings.BloodPressure range = AppState.warningSet.bloodPressure;
		StringBuilder alert = new StringBuilder();
		// A value equal to a limit passes: with a maximum of 140, a reading of 140 is accepted and
		// 141 is flagged. Later labels get a separator only when an earlier label was already
		// added.
		if (pcp > range.getMaxPcp() || pcp < range.getMinPcp())
			alert.append("收缩压");
		if (pdp > range.getMaxPdp() || pdp < range.getMinPdp())
			alert.append(alert.length() == 0 ? "舒张压" : "、舒张压");
		if (pm > range.getMaxBmp() || pm < range.getMinBmp())
			alert.append(alert.length() == 0 ? "心率" : "、心率");
		if (alert.length() != 0)
			Toast.makeText(context, alert.append("超出预警范围").toString(), Toast.LENGTH_LONG).show();

	}

	private static DeviceInfo helper;
}
