package com.ralvalix.jkezt.health.bloodpressure;

import android.content.Context;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.ModelHolder;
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


	}

	private static DeviceInfo helper;
}
