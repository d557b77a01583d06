/*
 * Posted by ModifyCallback through runOnUiThread so the detail of the callback's record is redrawn
 * on the UI thread, using the callback's BsMain views.
 */
package com.ralvalix.jkezt.health.bloodsugar;

final class ModifyUiRunnable implements Runnable {
	final ModifyCallback owner;

	ModifyUiRunnable(ModifyCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		BsViewHelper.showMeasureDetail(this.owner.data, this.owner.main.afterMealButton,
				this.owner.main.beforeMealButton, this.owner.main.nightButton,
				this.owner.main.beforeDawnButton, this.owner.main.resultView,
				this.owner.main.unitView, this.owner.main.equipmentButton,
				this.owner.main.targetView, this.owner.main.timeView);
	}
}
