/*
 * Builds one DeviceInfo from the first context passed to init and keeps it in a static field;
 * later calls reuse it.
 */
package com.ralvalix.jkezt.health.human;

import android.content.Context;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.ModelHolder;
import com.ralvalix.jkezt.utils.DeviceInfo;

public final class HumanInitializer {
	
    private static DeviceInfo utils;

    public static void init(Context context, float fanonDensity) {
    	// 数据工具类(初始化一次即可)
        if (null == utils) {
            utils = new DeviceInfo(context);
        }
        ModelHolder config = AppState.modelHolder;
    }

}
