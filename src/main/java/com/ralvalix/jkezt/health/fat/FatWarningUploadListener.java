/*
 * Receives the server result of saving one warning range. The type, min and max are captured at
 * construction, so the row can be updated once the upload succeeds.
 */
package com.ralvalix.jkezt.health.fat;

import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningSaveListener;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

final class FatWarningUploadListener implements WarningSaveListener {
	final FatWarningSetView view;
	final WARNINGSETTYPE type;
	final int min;
	final int max;

	FatWarningUploadListener(FatWarningSetView view, WARNINGSETTYPE type, int min, int max) {
		this.view = view;
		this.type = type;
		this.min = min;
		this.max = max;
	}

	@Override
	public final void onFailure() {
		Toast.makeText(this.view, "上传失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onResult(CONNECTSTATE state) {
		// CONNECT_200 shows "upload succeeded" and writes the range into the row for this type.
		// The write is posted through FatWarningTextRunnable or done here directly; the two branch
		// chains must stay in step.
		if (state == CONNECTSTATE.CONNECT_200) {
			Toast.makeText(this.view, "上传成功", Toast.LENGTH_SHORT).show();
			if (AppState.useUiThread) {
				this.view.runOnUiThread(new FatWarningTextRunnable(this));
			} else if (this.type == WARNINGSETTYPE.TYPE_WEIGHT) {
				this.view.weightText.setText(this.min + "~" + this.max);
			} else if (this.type == WARNINGSETTYPE.TYPE_FAT) {
				this.view.fatText.setText(this.min + "~" + this.max);
			} else if (this.type == WARNINGSETTYPE.TYPE_INFAT) {
				this.view.infatText.setText(this.min + "~" + this.max);
			} else if (this.type == WARNINGSETTYPE.TYPE_WATER) {
				this.view.waterText.setText(this.min + "~" + this.max);
			}
		} else if (state == CONNECTSTATE.CONNECT_600) {
			Toast.makeText(this.view, "上传失败", Toast.LENGTH_SHORT).show();
		}

	}
}
