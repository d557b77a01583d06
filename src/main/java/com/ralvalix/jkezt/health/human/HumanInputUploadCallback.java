/*
 * Receives the outcome of uploading a manually entered record. On success it hides the progress
 * dialog, returns the record under the serializable extra "HumanInput" with resultFlag, and closes
 * the screen. Any status report hides the progress dialog and shows a failure toast, leaving the
 * screen open.
 */
package com.ralvalix.jkezt.health.human;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.List;

final class HumanInputUploadCallback implements HumanDataCallback {

	final HumanInput input;

	HumanInputUploadCallback(HumanInput input) {
		this.input = input;
	}

	@Override
	public void onLoaded(List<HumanData> data, HumanData latestData) {
		input.loadingDialog.dismissProgress();
		Bundle bundle = new Bundle();
		bundle.putSerializable("HumanInput", latestData);
		Intent intent = input.getIntent();
		intent.putExtras(bundle);
		input.setResult(HumanInput.resultFlag, intent);
		input.finish();
		AnimationHelper.slideInFromLeft(input);
	}

	@Override
	public void onStatus(CONNECTSTATE state) {
		input.loadingDialog.dismissProgress();
		Toast.makeText(input, "上传失败，请检查网络", Toast.LENGTH_SHORT).show();
	}
}
