/*
 * Binds CholMain's result views on the UI thread for CholLoadCallback. The current record is read
 * from main.currentData when run executes, while the comparison record is fixed at construction.
 */
package com.ralvalix.jkezt.health.chol;

/**
 * CholLoadCallback的Runnable对象
 */
final class CholShowRunnable implements Runnable {
	final CholLoadCallback parent;
	final CholData data;

	CholShowRunnable(final CholLoadCallback parent, final CholData data) {
		this.parent = parent;
		this.data = data;
	}

	@Override
	public final void run() {
		CholResultBinder.showResult(parent.holder.main.currentData, data,
				parent.holder.main.resultText, parent.holder.main.unitText,
				parent.holder.main.targetText, parent.holder.main.timeText,
				parent.holder.main.cholView, parent.holder.main.tcText,
				parent.holder.main.hdlText, parent.holder.main.ldlText,
				parent.holder.main.trigText, parent.holder.main.dangerousText);
	}
}
