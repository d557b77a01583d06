package com.ralvalix.jkezt.health.tpt;

import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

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
		this.owner.owner.loader.hide();
	}

	@Override
	public final void onDataReady(List list, TptData data) {
		if (this.owner.position == 0) {
			this.owner.owner.records.removeAll(this.owner.owner.records);
			TptMain.access$3100(this.owner.owner, 0);
		}

		this.owner.owner.records.addAll(list);
		Collections.sort(this.owner.owner.records,
				this.owner.owner.dateComparator);
		TptRequests.setTimeChoiceFlag(this.owner.owner, false);
		int currentItem = this.owner.owner.viewPager.getCurrentItem();
		if (this.owner.owner.scrollDirection == 0) {
			TptMain.access$3100(this.owner.owner, 0);
			this.owner.owner.pageStartFlag = 1;
			this.owner.owner.pageEndFlag = this.owner.owner.pagerAdapter
					.getEndFlag();
			this.owner.owner.pagerAdapter.setPageFlags(this.owner.owner.pageStartFlag,
					this.owner.owner.pageEndFlag);
			this.owner.owner.pageHandler.sendEmptyMessage(currentItem - 1);
		} else if (1 == this.owner.owner.scrollDirection) {
			this.owner.owner.pageStartFlag = this.owner.owner.pagerAdapter
					.getStartFlag();
			this.owner.owner.pageEndFlag = 1;
			this.owner.owner.pagerAdapter.setPageFlags(this.owner.owner.pageStartFlag,
					this.owner.owner.pageEndFlag);
			this.owner.owner.pageHandler.sendEmptyMessage(currentItem + 1);
		} else if (this.owner.owner.records.size() != 0) {
			this.owner.owner.current = (TptData) this.owner.owner.records
					.get(0);
			if (this.owner.owner.records.size() > 1) {
				data = (TptData) this.owner.owner.records
						.get(this.owner.owner.currentIndex + 1);
			} else {
				data = null;
			}

			if (AppState.useUiThread) {
				this.owner.owner
						.runOnUiThread(new TptMainLoadRunnable(this, data));
			} else {
				TptResultBinder.bindTemperature(this.owner.owner.current,
						data, this.owner.owner.resultText,
						this.owner.owner.unitText, this.owner.owner.timeView,
						this.owner.owner.pointer,
						this.owner.owner.targetLabelView,
						this.owner.owner.stateText);
			}
		}

		this.owner.owner.viewPager.setScanScroll(true);
		this.owner.owner.loader.hide();
	}
}
