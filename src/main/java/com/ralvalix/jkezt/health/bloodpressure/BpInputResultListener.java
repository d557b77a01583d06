/*
 * Handles the outcome of uploading a new reading from the input screen. Both paths first dismiss
 * the upload progress, then either show a network failure toast or return the saved record to the
 * caller and close the screen.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.os.Bundle;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.List;

final class BpInputResultListener implements BpLoadCallback2 {
	final BpInput inputActivity;

	BpInputResultListener(BpInput paramHealthInput) {
		this.inputActivity = paramHealthInput;
	}

	public final void onLoadFailed(CONNECTSTATE paramConnectStatus) {
		this.inputActivity.uploadProgress.dismissProgress();
		Toast.makeText(this.inputActivity, "上传失败，请检查网络", Toast.LENGTH_SHORT).show();
	}

	public final void onLoadSuccess(List<BpData> paramList,
			BpData paramBloodPressure) {
		this.inputActivity.uploadProgress.dismissProgress();
		// Only the single record is passed back, under the HumanInput key; the list argument is
		// not used here.
		Bundle localBundle = new Bundle();
		localBundle.putSerializable("HumanInput", paramBloodPressure);
		// BpInput.requestCode is sent as the result code, together with the launching intent that
		// now carries the record.
		this.inputActivity.setResult(BpInput.requestCode, this.inputActivity
				.getIntent().putExtras(localBundle));
		this.inputActivity.finish();
		AnimationHelper.slideInFromLeft(this.inputActivity);
	}
}
