/*
 * Keeps one lazily created DeviceInfo in a static field for the whole process. The context from
 * the first call builds it, and later calls reuse that instance even when they pass another
 * context.
 */
package com.ralvalix.jkezt.health.chol;

import android.content.Context;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.ModelHolder;
import com.ralvalix.jkezt.utils.DeviceInfo;

/**
 * 显示帮助类
 */
public final class CholDisplayHelper{

	private static DeviceInfo loadingDialog;

	public static void initDialog(Context context, float scale){
		if (loadingDialog == null) {
			loadingDialog = new DeviceInfo(context);
		}
		final ModelHolder holder = AppState.modelHolder;
	}
}
