/*
 * Is posted to the UI thread by BpWarningUploadCallback to write its stored range, such as 140~90,
 * into the max, min or heart row of the settings screen. Its type branches repeat those of the
 * direct path in the callback, so the two have to be kept in step.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

final class BpWarningUploadRunnable implements Runnable {
	final BpWarningUploadCallback parent;

	BpWarningUploadRunnable(BpWarningUploadCallback paramAnonymous1) {
		this.parent = paramAnonymous1;
	}

	public final void run() {
		if (this.parent.type == WARNINGSETTYPE.TYPE_MAXBP) {
			this.parent.warningSetView.maxContent.setText(this.parent.rangeStart + "~"
					+ this.parent.rangeEnd);
		} else if (this.parent.type == WARNINGSETTYPE.TYPE_MINBP) {
			this.parent.warningSetView.minContent.setText(this.parent.rangeStart + "~"
					+ this.parent.rangeEnd);
		} else {
			this.parent.warningSetView.heartContent.setText(this.parent.rangeStart + "~"
					+ this.parent.rangeEnd);
		}
	}
}
