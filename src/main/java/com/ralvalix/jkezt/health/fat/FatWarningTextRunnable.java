/*
 * Posted to the UI thread after a successful upload to write the new "min~max" range into the row
 * matching the upload's type. Bounds 20 and 30 show as "20~30", and types other than the four
 * handled change nothing.
 */
package com.ralvalix.jkezt.health.fat;

import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

final class FatWarningTextRunnable implements Runnable {
	final FatWarningUploadListener owner;

	FatWarningTextRunnable(FatWarningUploadListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (this.owner.type == WARNINGSETTYPE.TYPE_WEIGHT) {
			this.owner.view.weightText.setText(this.owner.min + "~" + this.owner.max);
		} else if (this.owner.type == WARNINGSETTYPE.TYPE_FAT) {
			this.owner.view.fatText.setText(this.owner.min + "~" + this.owner.max);
		} else if (this.owner.type == WARNINGSETTYPE.TYPE_INFAT) {
			this.owner.view.infatText.setText(this.owner.min + "~" + this.owner.max);
		} else if (this.owner.type == WARNINGSETTYPE.TYPE_WATER) {
			this.owner.view.waterText.setText(this.owner.min + "~" + this.owner.max);
		}

	}
}
