/*
 * Receives the result of a TptLoadTask and applies it to the TptMain that owns the task, reached
 * as owner.owner. Both outcomes end by re-enabling pager scrolling and dismissing the progress
 * dialog, so the screen is unlocked after a failure or a success. On success the loaded records
 * are merged into the shared dataList and sorted. The pager then either moves one page or the
 * current page is rebound, depending on TptMain.scrollDirection.
 */
package com.ralvalix.jkezt.health.tpt;

import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.Collections;
import java.util.List;

final class TptMainLoadCallback implements TptCallback {


	/**
	 * 外部类对象引用
	 */
	final TptLoadTask owner;


	TptMainLoadCallback(TptLoadTask task) {
		owner = task;
	}


	@Override
	public final void onStateChanged(ConnectUtils.CONNECTSTATE connectstate) {
		// States 600 and 601 get their own messages; every other state falls through to the
		// message asking to check the network.
		if (connectstate == ConnectUtils.CONNECTSTATE.CONNECT_600) {
			Toast.makeText(this.owner.owner, "没有数据啦", Toast.LENGTH_SHORT).show();
		} else if (connectstate == ConnectUtils.CONNECTSTATE.CONNECT_601) {
			Toast.makeText(this.owner.owner, "不是我们的设备！",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this.owner.owner, "请先检查网络",
					Toast.LENGTH_SHORT).show();
		}
		
		this.owner.owner.viewPager.setScanScroll(true);
		this.owner.owner.loadingDialog.dismissProgress();
	}

	@Override
	public final void onDataReady(List list, TptData data) {
		// A task at position 0 replaces the list instead of appending to it, and resets the
		// position to 0 first.
		if (this.owner.position == 0) {
			this.owner.owner.dataList.removeAll(this.owner.owner.dataList);
			this.owner.owner.resetPosition(0);
		}

		this.owner.owner.dataList.addAll(list);
		Collections.sort(this.owner.owner.dataList,
				this.owner.owner.comparator);
		TptRequests.setTimeChoiceFlag(this.owner.owner, false);
		int currentItem = this.owner.owner.viewPager.getCurrentItem();
		// Direction 0 rewinds the position to 0, sets the destroy flag to 1 and posts currentItem
		// - 1 to handler6. Direction 1 keeps the destroy flag, sets the instantiate flag to 1 and
		// posts currentItem + 1.
		if (this.owner.owner.scrollDirection == 0) {
			this.owner.owner.resetPosition(0);
			this.owner.owner.destroyFlag = 1;
			this.owner.owner.instantiateFlag = this.owner.owner.adapter
					.getInstantiateFlag();
			this.owner.owner.adapter.setFlags(this.owner.owner.destroyFlag,
					this.owner.owner.instantiateFlag);
			this.owner.owner.handler6.sendEmptyMessage(currentItem - 1);
		} else if (1 == this.owner.owner.scrollDirection) {
			this.owner.owner.destroyFlag = this.owner.owner.adapter
					.getDestroyFlag();
			this.owner.owner.instantiateFlag = 1;
			this.owner.owner.adapter.setFlags(this.owner.owner.destroyFlag,
					this.owner.owner.instantiateFlag);
			this.owner.owner.handler6.sendEmptyMessage(currentItem + 1);
		} else if (this.owner.owner.dataList.size() != 0) {
			// Any other direction rebinds the current page in place. The incoming data argument is
			// overwritten with the record after pos, or with null when pos is the last index or
			// only one record exists.
			this.owner.owner.bs = (TptData) this.owner.owner.dataList
					.get(0);
			if (this.owner.owner.dataList.size() > 1 && this.owner.owner.pos != this.owner.owner.dataList.size() - 1) {
				data = (TptData) this.owner.owner.dataList
						.get(this.owner.owner.pos + 1);
			} else {
				data = null;
			}

			// When AppState.useUiThread is set, the binding is posted with runOnUiThread;
			// otherwise it binds on the calling thread.
			if (AppState.useUiThread) {
				this.owner.owner
						.runOnUiThread(new TptMainLoadRunnable(this, data));
			} else {
				TptResultBinder.bindTemperature(this.owner.owner.bs,
						data, this.owner.owner.resultText,
						this.owner.owner.unitText, this.owner.owner.timeView,
						this.owner.owner.pointer,
						this.owner.owner.targetLabelView,
						this.owner.owner.stateText);
			}
		}

		this.owner.owner.viewPager.setScanScroll(true);
		this.owner.owner.loadingDialog.dismissProgress();
	}
}
