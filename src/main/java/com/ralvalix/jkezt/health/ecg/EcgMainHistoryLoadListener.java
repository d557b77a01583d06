/*
 * Handles the result of the server history fetch on the UI thread, because Toasts and views must
 * be used there.
 */
package com.ralvalix.jkezt.health.ecg;

import android.widget.Toast;

import com.ralvalix.jkezt.health.ecg.bean.EcgCacheData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.List;

/**
 * 本地没有心电记录时从服务器取来第一页，再打开历史
 */
final class EcgMainHistoryLoadListener implements EcgAdapter.EcgDataCallbackListener {

	final EcgMain main;

	EcgMainHistoryLoadListener(EcgMain main) {
		this.main = main;
	}

	@Override
	public void onFinish(List<EcgData> list, EcgData data) {
		// Calls showHistory again, which reads the local table anew; a null data is ignored.
		if (data != null) {
			main.runOnUiThread(() -> main.showHistory());
		}
	}

	@Override
	public void onError(final CONNECTSTATE connectState, EcgData data) {
		// CONNECT_600 gets the no-data message; every other state gets the network message.
		main.runOnUiThread(() -> Toast.makeText(main, connectState == CONNECTSTATE.CONNECT_600 ? "没有数据啦" : "请先检查网络", Toast.LENGTH_SHORT).show());
	}

	@Override
	public void onUpLoadImgFail(EcgCacheData ecgCacheData) {
	}
}
