/*
 * Reports the result of saving a warning range. CONNECT_200 shows a success toast and writes
 * "min~max" into the view, CONNECT_600 and onFailure show a failure toast, and other states do
 * nothing.
 */
package com.ralvalix.jkezt.health.human;

import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningSaveListener;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

final class WarningUploadCallback implements WarningSaveListener {

	final HumanWarningSetView view;
	final int minValue;
	final int maxValue;

	WarningUploadCallback(HumanWarningSetView view, int minValue, int maxValue) {
		this.view = view;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public void onFailure() {
		Toast.makeText(view, "上传失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResult(CONNECTSTATE state) {
		if (state == CONNECTSTATE.CONNECT_200) {
			Toast.makeText(view, "上传成功", Toast.LENGTH_SHORT).show();

			// When AppState.useUiThread is set, the text update is posted through runOnUiThread.
			// Otherwise the text is set directly on the calling thread.
			if (AppState.useUiThread) {
				view.runOnUiThread(new UploadSuccessRunnable(this));
			} else {
				view.contentText.setText(minValue + "~" + maxValue);
			}
		} else if (state == CONNECTSTATE.CONNECT_600) {
			Toast.makeText(view, "上传失败", Toast.LENGTH_SHORT).show();
		}
	}
}
