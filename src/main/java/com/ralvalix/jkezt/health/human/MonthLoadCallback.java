/*
 * Handles the reply to a month request on the trend screen. New records are appended, sorted with
 * the activity comparator, pushed to the adapter and drawn; then the view scrolls to the returned
 * record. Both callbacks dismiss the progress dialog.
 */
package com.ralvalix.jkezt.health.human;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

// 远程数据月份获取
final class MonthLoadCallback implements HumanDataCallback {

	// 体征曲线图
	final HumanTread activity;

	// 请求回调
	MonthLoadCallback(HumanTread activity) {
		this.activity = activity;
	}

	@Override
	public final void onStatus(CONNECTSTATE status) {
		// 没有任何数据，提示
		if (status == CONNECTSTATE.CONNECT_600) {
			// CONNECT_600 is the only status that shows the empty-month toast; other statuses just
			// close the dialog.
			Toast.makeText(activity, "你选择的月份没有数据啦", Toast.LENGTH_SHORT).show();
		}
		// 去除加载对话框
		activity.loadingDialog.dismissProgress();
	}

	@Override
	public final void onLoaded(List result, HumanData data) {
		// Records are appended, not replaced, and no duplicate check runs, so loading a month
		// already present adds its records again.
		if (result.size() != 0) {
			// 返回结果
			activity.records.addAll(result);
			// 数据排序
			Collections.sort(activity.records, activity.listComparator);
			activity.adapter.setData(activity.records);
			// 重绘图表
			HumanTread.refreshChart(activity);
		}
		// The scroll runs even when the result is empty.
		HumanTread.scrollToRecord(activity, data);
		// 去除加载对话框
		activity.loadingDialog.dismissProgress();
	}

}
