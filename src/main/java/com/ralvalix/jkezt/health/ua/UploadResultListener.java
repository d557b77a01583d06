/*
 * Shows a toast for the result of saving warning settings: onFailure and CONNECT_600 report
 * failure, CONNECT_200 reports success, and any other state shows nothing.
 */
package com.ralvalix.jkezt.health.ua;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.WarningSaveListener;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

/**
 * @ClassName: UploadResultListener 
 * @Description: TODO(UA预警设置上传结果回调) 
 */
final class UploadResultListener implements WarningSaveListener {
	
	final UaWarningSetView view;
	
	UploadResultListener(UaWarningSetView view){
		this.view = view;
	}

	@Override
	public final void onFailure() {
		Toast.makeText(view, "上传失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onResult(CONNECTSTATE connectState) {
		if (connectState == CONNECTSTATE.CONNECT_200) {
			Toast.makeText(view, "上传成功", Toast.LENGTH_SHORT).show();
		} else if (connectState == CONNECTSTATE.CONNECT_600) {
			Toast.makeText(view, "上传失败", Toast.LENGTH_SHORT).show();
		}
	}
}
