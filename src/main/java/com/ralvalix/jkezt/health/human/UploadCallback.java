/*
 * Handles an upload reply on the main screen. Both outcomes add a record to dataList and re-sort
 * it with dataComparator: failure adds the local record, success the first record returned by the
 * server.
 */
package com.ralvalix.jkezt.health.human;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class UploadCallback implements HumanDataCallback {

	// 上传数据
	final HumanMain activity;
	// 回调数据
	final HumanData data;

	// 构造
	UploadCallback(HumanMain buoyView, HumanData data) {
		this.activity = buoyView;
		this.data = data;
	}

	// 上传失败
	@Override
	public final void onStatus(CONNECTSTATE status) {
		// The unsent record still joins the list, so it is shown although the upload failed.
		Toast.makeText(activity, "数据上传失败", Toast.LENGTH_SHORT).show();
		// 加入到列表中
		activity.dataList.add(data);
		// 按时间排序
		Collections.sort(activity.dataList, activity.dataComparator);
	}

	// 上传成功
	@Override
	public final void onLoaded(List result, HumanData firstResult) {
		Toast.makeText(activity, "数据上传成功", Toast.LENGTH_SHORT).show();
		// The server's record is added, not the local one, so the list holds the id and time sent
		// back.
		activity.dataList.add(firstResult);
		// 按时间排序
		Collections.sort(activity.dataList, activity.dataComparator);
	}

}
