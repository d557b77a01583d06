/*
 * Keeps one static DeviceInfo that all calls share. It is created lazily from the context passed
 * to the first showLoading call, and later calls reuse it whatever context they pass.
 */
package com.ralvalix.jkezt.health.tpt;

import android.content.Context;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.ModelHolder;
import com.ralvalix.jkezt.utils.DeviceInfo;

public final class TptLoadingDialogHelper {
	private static DeviceInfo loadingDialog;

	public static void showLoading(Context context, float progress) {
		if (TptLoadingDialogHelper.loadingDialog == null) {
			TptLoadingDialogHelper.loadingDialog = new DeviceInfo(context);

		}
		ModelHolder mModelHolder = AppState.modelHolder;
		
	}

	

}
