/*
 * Runnable that TptMainLoadCallback posts to the UI thread. It binds TptMain's bs, read when the
 * runnable runs, together with the next record captured at construction, into the result views.
 */
package com.ralvalix.jkezt.health.tpt;

final class TptMainLoadRunnable implements Runnable {
	final TptMainLoadCallback parent;
	final TptData data;

	TptMainLoadRunnable(TptMainLoadCallback callback, TptData nextData) {
		this.parent = callback;
		this.data = nextData;
	}

	@Override
	public final void run() {
		TptResultBinder.bindTemperature(this.parent.owner.owner.bs, this.data,
				this.parent.owner.owner.resultText,
				this.parent.owner.owner.unitText, this.parent.owner.owner.timeView,
				this.parent.owner.owner.pointer,
				this.parent.owner.owner.targetLabelView,
				this.parent.owner.owner.stateText);
	}
}
