/*
 * Reports the result of uploading a warning range and, on success, shows the new range as
 * start~end in the row that matches the warning type. The type and both bounds are stored at
 * construction, so the display update can run later through BpWarningUploadRunnable.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningSaveListener;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

final class BpWarningUploadCallback implements WarningSaveListener {
	final BpWarningSetView warningSetView;
	final WARNINGSETTYPE type;
	final String rangeStart;
	final String rangeEnd;

	BpWarningUploadCallback(BpWarningSetView paramHealthWarningSet,
			WARNINGSETTYPE paramWARNINGSETTYPE, String paramString1,
			String paramString2) {
		this.warningSetView = paramHealthWarningSet;
		this.type = paramWARNINGSETTYPE;
		this.rangeStart = paramString1;
		this.rangeEnd = paramString2;
	}

	public final void onFailure() {
		Toast.makeText(this.warningSetView, "上传失败", Toast.LENGTH_SHORT).show();
	}

	public final void onResult(CONNECTSTATE paramConnectStatus) {
		// Only CONNECT_200 and CONNECT_600 give feedback, and other states are ignored.
		if (paramConnectStatus == CONNECTSTATE.CONNECT_200) {
			Toast.makeText(this.warningSetView, "上传成功", Toast.LENGTH_SHORT).show();
			// When AppState.useUiThread is set, the text change is posted with runOnUiThread;
			// otherwise it runs directly on the calling thread.
			if (AppState.useUiThread) {
				this.warningSetView
						.runOnUiThread(new BpWarningUploadRunnable(this));
			} else if (this.type == WARNINGSETTYPE.TYPE_MAXBP) {
				this.warningSetView.maxContent.setText(this.rangeStart + "~"
						+ this.rangeEnd);
			} else if (this.type == WARNINGSETTYPE.TYPE_MINBP) {
				this.warningSetView.minContent.setText(this.rangeStart + "~"
						+ this.rangeEnd);
			} else {
				this.warningSetView.heartContent.setText(this.rangeStart + "~"
						+ this.rangeEnd);
			}
		} else if (paramConnectStatus == CONNECTSTATE.CONNECT_600) {
			Toast.makeText(this.warningSetView, "上传失败", Toast.LENGTH_SHORT).show();
		}
	}
}
