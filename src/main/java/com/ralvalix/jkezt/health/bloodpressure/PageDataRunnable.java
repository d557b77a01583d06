/*
 * Carries one record to the UI thread and draws it, with its time, into the main screen's result
 * widgets. It reaches that screen through the page callback's task and that task's owner.
 */
package com.ralvalix.jkezt.health.bloodpressure;

final class PageDataRunnable implements Runnable {

	final PageListCallback owner;
	final BpData data;

	PageDataRunnable(PageListCallback outer, BpData bpData) {
		this.owner = outer;
		this.data = bpData;
	}

	@Override
	public final void run() {
		BpViewHelper.showResultWithTime(data,
				owner.holder.owner.scanningImage,
				owner.holder.owner.resultText,
				owner.holder.owner.pointerImage,
				owner.holder.owner.pcpResultText,
				owner.holder.owner.pdpResultText,
				owner.holder.owner.pmResultText,
				owner.holder.owner.timeText);

	}

}
