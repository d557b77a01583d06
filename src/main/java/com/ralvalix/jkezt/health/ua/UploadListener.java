/*
 * Receives the outcome of uploading a manually entered record. Any failure state closes the
 * progress dialog and shows a network toast. Success returns the new UaData to the caller under
 * the "UaInput" extra with result code UaInput.launched, then finishes the activity with the slide
 * transition.
 */
package com.ralvalix.jkezt.health.ua;

import android.os.Bundle;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.List;

/**
 * @ClassName: UploadListener 
 * @Description: TODO(UA数据上传保存回调) 
 */

final class UploadListener implements UaResultListener {
	
	final UaInput activity;
	
	UploadListener(UaInput activity){
		this.activity = activity;
	}

	@Override
	public final void notifyState(CONNECTSTATE connectState) {
		activity.loadingDialog.dismissProgress();
		Toast.makeText(activity, "上传失败，请检查网络", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void notifyData(List dataList, UaData newData) {
		activity.loadingDialog.dismissProgress();
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("UaInput", newData);
		activity.setResult(UaInput.launched, activity.getIntent().putExtras(bundle));
		activity.finish();
		AnimationHelper.slideInFromLeft(activity);
	}
}
