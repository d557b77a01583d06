/*
 * Applies a fetched page of records to CholMain through the owning CholLoadTask. It clears or
 * extends the shared records list and sorts it. Then it either has the page handler move the pager
 * or shows the first record directly. Every path ends by re-enabling pager scrolling and
 * dismissing the progress dialog.
 */
package com.ralvalix.jkezt.health.chol;

import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.Collections;
import java.util.List;

/**
 * 拉取列表数据
 */
final class CholLoadCallback implements CholStateListener {
	final CholLoadTask holder;

	CholLoadCallback(final CholLoadTask holder) {
		this.holder = holder;
	}

	@Override
	public final void onConnectState(ConnectUtils.CONNECTSTATE connectState) {
		// CONNECT_600 and CONNECT_601 each get their own message. Any other state, CONNECT_ERROR
		// included, gets the network message.
		if (connectState == ConnectUtils.CONNECTSTATE.CONNECT_600) {
			Toast.makeText(holder.main, "没有数据啦", Toast.LENGTH_SHORT).show();
		} else if (connectState == ConnectUtils.CONNECTSTATE.CONNECT_601) {
			Toast.makeText(holder.main, "不是我们的设备！", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(holder.main, "请先检查网络", Toast.LENGTH_SHORT).show();
		}
		holder.main.viewPager.setScanScroll(true);
		holder.main.progressDialog.dismissProgress();
	}

	@Override
	public final void onDataLoaded(List list, CholData data) {
		// 获取完数据后清除当前数据
		if (holder.index == 0) {
			// A task index of 0 marks a fresh load, so old records are dropped and the view index
			// is reset. Any other index appends to the list.
			holder.main.records.removeAll(holder.main.records);
			holder.main.index = 0;
		}
		// 将数据存在这个列表里面
		holder.main.records.addAll(list);
		// Sorting after the merge keeps the records in main.comparator order, whatever order the
		// pages arrive in.
		Collections.sort(holder.main.records, holder.main.comparator);
		// 取消当前时间标签
		CholAdapter.clearTimeChoiceFlag(holder.main, false);
		int currentNum = holder.main.viewPager.getCurrentItem();

		if (holder.main.mode == 0) {

			// Mode 0 resets to the first record and has CholPageHandler scroll one page back, for
			// example from item 5 to item 4.
			holder.main.index = 0;
			holder.main.pageOffset = 1;
			holder.main.pageCount = holder.main.pagerAdapter.getInstantiateFlag();
			holder.main.pagerAdapter
					.setFlags(holder.main.pageOffset, holder.main.pageCount);
			holder.main.pageHandler.sendEmptyMessage(currentNum - 1);

		} else if (1 == holder.main.mode) {

			// Mode 1 uses the adapter's destroy flag as the offset and scrolls one page forward.
			holder.main.pageOffset = holder.main.pagerAdapter.getDestroyFlag();
			holder.main.pageCount = 1;
			holder.main.pagerAdapter
					.setFlags(holder.main.pageOffset, holder.main.pageCount);
			holder.main.pageHandler.sendEmptyMessage(currentNum + 1);

		} else {
			// Any other mode shows the first record at once, using the record after main.index as
			// the comparison.
			if (holder.main.records.size() != 0) {

				CholData currentData, lastData;
				currentData = holder.main.records.get(0);
				if (holder.main.records.size() > 1) {
					if (holder.main.index == holder.main.records.size() - 1) {
						lastData = null;
					} else {
						lastData = holder.main.records.get(holder.main.index + 1);
					}
				} else {
					lastData = null;
				}
				holder.main.currentData = currentData;
				// When useUiThread is set, the binding is posted to the UI thread through
				// CholShowRunnable.
				if (AppState.useUiThread) {
					holder.main.runOnUiThread(new CholShowRunnable(this, lastData));
				} else {
					CholResultBinder.showResult(holder.main.currentData,
							lastData, holder.main.resultText, holder.main.unitText,
							holder.main.targetText, holder.main.timeText,
							holder.main.cholView, holder.main.tcText,
							holder.main.hdlText, holder.main.ldlText,
							holder.main.trigText, holder.main.dangerousText);
				}

			}
		}
		holder.main.viewPager.setScanScroll(true);
		holder.main.progressDialog.dismissProgress();
	}
}
