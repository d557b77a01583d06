/*
 * Handles the upload outcome for CholInput; both callbacks first dismiss the progress dialog.
 */
package com.ralvalix.jkezt.health.chol;

import android.os.Bundle;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.List;

/**
 * @description 上传结果回调
 */
final class UploadResultListener implements CholStateListener
{
	final CholInput input;
	
	UploadResultListener(CholInput input)
	{
		this.input = input;
	}
	
	@Override
	public void onConnectState(ConnectUtils.CONNECTSTATE state)
	{
		// Any connect state counts as a failure and is reported with a short toast.
		input.progressDialog.dismissProgress();
		Toast.makeText(input, "上传失败，请检查网络", Toast.LENGTH_SHORT).show();		
	}

	@Override
	public void onDataLoaded(List results, CholData currentItem)
	{
		input.progressDialog.dismissProgress();
		// On success the saved record returns to the caller under the "CholInput" key with result
		// code CholInput.mode, and the screen closes with a slide animation.
		Bundle bundle = new Bundle();
		bundle.putSerializable("CholInput", currentItem );
		input.setResult(CholInput.mode, input.getIntent().putExtras(bundle));
		input.finish();
		AnimationHelper.slideInFromLeft(input);
	}
}
