/*
 * Receives the outcome of BsInput's upload, and on either outcome closes the progress dialog
 * first.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.os.Bundle;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.List;

final class BsInputUploadCallback implements BsLoadListener {

	final BsInput activity;

	BsInputUploadCallback(final BsInput activity) {
		this.activity = activity;
	}

	@Override
	public final void onStateChanged(final CONNECTSTATE cs) {
		activity.progressDialog.dismissProgress();
		Toast.makeText(activity, "上传失败，请检查网络", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onDataLoaded(final List localBsDataList,
			final BsData data) {
		activity.progressDialog.dismissProgress();
		Bundle bundle = new Bundle();
		bundle.putSerializable("HumanInput", data);
		// The result code is BsInput.launchMode, and the uploaded BsData goes back under
		// "HumanInput" in the activity's own intent before the screen finishes.
		activity.setResult(BsInput.launchMode,
				activity.getIntent().putExtras(bundle));
		activity.finish();
		AnimationHelper.slideInFromLeft(activity);
	}

}
