/*
 * Updates CholMain after an upload attempt. On success or failure, the record joins main.records,
 * the list is re-sorted and CholMain.showCholData shows the record given at construction.
 */
package com.ralvalix.jkezt.health.chol;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.Collections;
import java.util.List;

/**
 * 上传数据
 */
final class CholUploadCallback implements CholStateListener {
	final CholMain main;
	final CholData data;

	/**
	 * 构造方法
	 */
	CholUploadCallback(CholMain main, CholData data) {
		this.main = main;
		this.data = data;
	}

	@Override
	public final void onConnectState(ConnectUtils.CONNECTSTATE connectState) {
		// A 601 state shows its device toast before the general failure toast, so two toasts
		// appear.
		if (connectState == ConnectUtils.CONNECTSTATE.CONNECT_601) {
			Toast.makeText(main, "不是我们的设备！", Toast.LENGTH_SHORT).show();
		}
		Toast.makeText(main, "数据上传失败", Toast.LENGTH_SHORT).show();
		main.records.add(data);
		Collections.sort(main.records, main.comparator);
		CholMain.showCholData(main, data);
	}

	@Override
	public final void onDataLoaded(List list, CholData data) {
		Toast.makeText(main, "数据上传成功", Toast.LENGTH_SHORT).show();
		main.records.add(data);
		Collections.sort(main.records, main.comparator);
		CholMain.showCholData(main, this.data);
	}
}
