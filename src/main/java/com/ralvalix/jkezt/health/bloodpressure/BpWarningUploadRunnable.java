package com.ralvalix.jkezt.health.bloodpressure;

import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

final class BpWarningUploadRunnable implements Runnable {
	final BpWarningUploadCallback parent;

	BpWarningUploadRunnable(BpWarningUploadCallback paramAnonymous1) {
		this.parent = paramAnonymous1;
	}

	public final void run() {
		if (this.parent.type == WARNINGSETTYPE.TYPE_MAXBP) {
			this.parent.warningSetView.maxBpText.setText(this.parent.rangeStart + "~"
					+ this.parent.rangeEnd);
		} else if (this.parent.type == WARNINGSETTYPE.TYPE_MINBP) {
			this.parent.warningSetView.minBpText.setText(this.parent.rangeStart + "~"
					+ this.parent.rangeEnd);
		} else {
			this.parent.warningSetView.heartText.setText(this.parent.rangeStart + "~"
					+ this.parent.rangeEnd);
		}
	}
}
