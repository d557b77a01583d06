/*
 * Receives the result of a page load and merges it into the main screen's shared records list. A
 * failure shows a toast chosen by the error code. A success clears the list for page 0, appends
 * and sorts the new records and resets the time-choice flag, then moves the pager one step in the
 * swipe direction or, with no direction, draws the first sorted record. Both paths end by
 * re-enabling pager scrolling and dismissing the progress indicator.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

/************************************************
 * 测量记录页面列表回调
 *
 */
final class PageListCallback implements BpLoadCallback2 {

	final BpLoadTask2 holder;

	PageListCallback(BpLoadTask2 outer) {
		this.holder = outer;
	}

	@Override
	public final void onLoadFailed(CONNECTSTATE errorCode) {
		// No More Data
		if (errorCode == CONNECTSTATE.CONNECT_600) {
			Toast.makeText(holder.owner, "\u6ca1\u6709\u6570\u636e\u5566", Toast.LENGTH_SHORT).show();

		} else if (errorCode == CONNECTSTATE.CONNECT_601) {
			Toast.makeText(holder.owner, "\u4e0d\u662f\u6211\u4eec\u7684\u8bbe\u5907\uff01", Toast.LENGTH_SHORT).show();

		} else {
			Toast.makeText(holder.owner, "\u8bf7\u5148\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_SHORT).show();
		}
		// Scrolling and the progress indicator are restored on every failure, so a failed load
		// does not leave the pager locked.
		holder.owner.viewPager.setScanScroll(true);
		holder.owner.loadingHelper.dismissProgress();

	}

	@Override
	public final void onLoadSuccess(List<BpData> data, BpData firstRecord) {
		// 第一页：清空旧数据
		if (holder.index == 0) {
			// Index 0 marks a first page, so the old list is emptied and the current index reset
			// before the new records are appended.
			holder.owner.records.removeAll(holder.owner.records);
			BpMain.resetCurrentIndex(holder.owner, 0);
		}

		// 追加
		holder.owner.records.addAll(data);
		// 整理
		Collections.sort(holder.owner.records, holder.owner.comparator);
		// Reset
		BpApi.saveTimeChoiceFlag(holder.owner, false);

		// The current position is read once and used as the base for the move. Direction 0 targets
		// currentItem minus 1 and direction 1 targets currentItem plus 1, so item 10 becomes 9 or
		// 11.
		final int currentItem = holder.owner.viewPager.getCurrentItem();

		//向后翻页
		if (holder.owner.scrollDirection == 0) {
			BpMain.resetCurrentIndex(holder.owner, 0);

			holder.owner.selectedPage = 1;
			holder.owner.pageTotal = holder.owner.pagerAdapter.getInstantiateFlag();

            holder.owner.pagerAdapter.setFlags(holder.owner.selectedPage,holder.owner.pageTotal);

            // The message's what field is the target position, which PagerHandler passes to
            // setCurrentItem with smooth scrolling.
            holder.owner.pagerHandler.sendEmptyMessage(currentItem-1);

			//向前翻页
		} else if (1 == holder.owner.scrollDirection) {

			holder.owner.selectedPage = holder.owner.pagerAdapter.getDestroyFlag();
			holder.owner.pageTotal = 1;

            holder.owner.pagerAdapter.setFlags(holder.owner.selectedPage,holder.owner.pageTotal);

			holder.owner.pagerHandler.sendEmptyMessage(currentItem+1);

		} else {
			// With no swipe direction and at least one record, the first sorted record is drawn.
			// AppState.useUiThread decides whether the drawing goes through runOnUiThread or runs
			// directly on the calling thread.
			if (holder.owner.records.size() != 0) {
				BpData bpData = (BpData) holder.owner.records.get(0);
				if (AppState.useUiThread) {
					holder.owner.runOnUiThread(new PageDataRunnable(this, bpData));
				} else {
                    BpViewHelper.showResultWithTime(bpData,
                    		holder.owner.scanningImage,holder.owner.resultText,
                    		holder.owner.pointerImage,holder.owner.pcpResultText,
                    		holder.owner.pdpResultText,holder.owner.pmResultText,
                    		holder.owner.timeText);
				}
			}

		}

		holder.owner.viewPager.setScanScroll(true);
		holder.owner.loadingHelper.dismissProgress();
	}


}
