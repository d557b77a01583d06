/*
 * Reacts to an ECG upload, posting each reaction to the UI thread. Success opens ShowEcgPicMain
 * with the data; failure and a failed image upload each show a message.
 */
package com.ralvalix.jkezt.health.ecg;

import android.content.Intent;
import android.widget.Toast;

import com.ralvalix.jkezt.health.ecg.bean.EcgCacheData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.List;

/**
 * 心电结果上传完：显示报告图片；失败时提示（图片上传失败的由重传服务稍后再传）
 */
final class EcgMainUploadListener implements EcgAdapter.EcgDataCallbackListener {

	final EcgMain main;

	EcgMainUploadListener(EcgMain main) {
		this.main = main;
	}

	@Override
	public void onFinish(List<EcgData> list, final EcgData data) {
		// The uploaded record goes to the report screen under the extra key "EcgMain".
		main.runOnUiThread(() -> main.startActivity(new Intent(main, ShowEcgPicMain.class).putExtra("EcgMain", data)));
	}

	@Override
	public void onError(CONNECTSTATE connectState, EcgData data) {
		// The connection state is ignored: every failure shows the same message.
		main.runOnUiThread(() -> Toast.makeText(main, "上传失败！", Toast.LENGTH_SHORT).show());
	}

	@Override
	public void onUpLoadImgFail(EcgCacheData ecgCacheData) {
		main.runOnUiThread(() -> Toast.makeText(main, "心电图片上传失败，稍后自动重传", Toast.LENGTH_SHORT).show());
	}
}
