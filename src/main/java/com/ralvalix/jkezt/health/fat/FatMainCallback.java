/*
 * Reports the outcome of a load run by a FatLoadTask back to that task's activity. A failure shows
 * a toast: a no-data message for CONNECT_600 and a network message for any other code. A success
 * merges the returned items into the activity's dataList and sorts them with the dataStore
 * comparator. It then resets the pager flags according to scrollMode and posts the neighbouring
 * page index to handler4. Both paths end by re-enabling pager scrolling and dismissing the
 * progress dialog.
 */
package com.ralvalix.jkezt.health.fat;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

/**
 * 获取数据
 */
final class FatMainCallback implements FatSaveCallback {

	final FatLoadTask controller;

	FatMainCallback(final FatLoadTask controller) {
		this.controller = controller;
	}

	@Override
	public final void onUploadError(final CONNECTSTATE errCode) {
		if (errCode == CONNECTSTATE.CONNECT_600) {// 没有数据
			Toast.makeText(controller.activity, "没有数据啦", Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(controller.activity, "请先检查网络", Toast.LENGTH_SHORT)
					.show();
		}

		controller.activity.viewPager.setScanScroll(true);
		controller.activity.loading.dismissProgress();
	}


	@Override
	public final void onUploadSuccess(final List result, final FatData errGroup) {
		// Position 0 empties the list and returns to page 0 first, so the result replaces the old
		// data; any other position appends to it.
		switch (controller.position) {
		case 0:
			controller.activity.dataList
					.removeAll(controller.activity.dataList);
			controller.activity.resetPage(0);
			break;
		}
		controller.activity.dataList.addAll(result);// 添加以重新请求的数据
		Collections.sort(controller.activity.dataList,
				controller.activity.dataStore);

		int currentitem = controller.activity.viewPager.getCurrentItem();

		// Mode 0 posts the page before the current one, e.g. current item 3 sends message 2; mode
		// 1 below posts the page after it.
		if (controller.activity.scrollMode == 0) {// 成功获取数据后 刷新完毕
			controller.activity.resetPage(0);
			controller.activity.pageOffset = 1;
			controller.activity.pageTotal = controller.activity.pagerAdapter
					.getInstantiateFlag();
			controller.activity.pagerAdapter.setFlags(controller.activity.pageOffset,
					controller.activity.pageTotal);
			controller.activity.handler4.sendEmptyMessage(currentitem - 1);

		} else if (controller.activity.scrollMode == 1) {// 成功获取数据后 加载完毕
			controller.activity.pageOffset = controller.activity.pagerAdapter
					.getDestroyFlag();
			controller.activity.pageTotal = 1;
			controller.activity.pagerAdapter.setFlags(controller.activity.pageOffset,
					controller.activity.pageTotal);
			controller.activity.handler4.sendEmptyMessage(currentitem + 1);

		} else if (controller.activity.dataList.size() != 0) {
			controller.activity.dataList.get(
					controller.activity.currentIndex);
			if (controller.activity.dataList.size() > 1) {
				controller.activity.dataList.get(
						controller.activity.currentIndex + 1);
			}
		}
		controller.activity.viewPager.setScanScroll(true);
		controller.activity.loading.dismissProgress();
	}
}
