/*
 * Each start request reads every cached ECG row and starts one upload per row, each with its own
 * callback. A successful response whose image status checks out deletes the row and saves the
 * server path of the image on the matching record. Failed rows stay cached, and the next start
 * tries them again.
 */
package com.ralvalix.jkezt.health.ecg;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.ralvalix.jkezt.database.EcgCacheDao;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.health.ecg.bean.EcgCacheData;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.HttpUtil;
import com.ralvalix.jkezt.utils.UploadCallback;

/**
 * 心电重传：每次启动把表 ecgCache 里上传失败的心电图片重新上传到各自的地址，
 * 成功后删掉该条缓存并记下图片的网络路径；失败的留待下次启动。
 */
public class EcgReUploadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Returns a fresh Binder with no methods; binding serves only to keep the service alive.
		return new Binder();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Uploads are all started in this loop, without waiting for earlier ones to finish.
		for (Object o : new EcgCacheDao(this).getAllEcgCache()) {
			EcgCacheData cache = (EcgCacheData) o;
			new HttpUtil().upload(cache.getUrl(), cache.getLocalUrl(), cache.getFileName(), new ReUploadCallback(cache));
		}
		// START_NOT_STICKY: if the process is killed, the service is not restarted until someone
		// starts it again.
		return START_NOT_STICKY;
	}

	final class ReUploadCallback implements UploadCallback {

		final EcgCacheData cache;

		ReUploadCallback(EcgCacheData cache) {
			this.cache = cache;
		}

		@Override
		public void onSuccess(String response) {
			// A response that fails the image status check leaves the row cached for the next
			// start.
			if (!EcgAdapter.getUpLoadImgStatus(response)) {
				return;
			}
			// The cache row is deleted before the path is parsed, so a parse failure below does
			// not bring the row back.
			EcgAdapter.deleteFromId(EcgReUploadService.this, cache.getId());
			RequestParams params = new RequestParams();
			params.setListKeys(new String[] { "ecgData" });
			params.setFieldNames(new String[] { "pngFile" });
			params.setResultKey("success");
			try {
				EcgData data = new EcgData();
				data.setId(cache.getId());
				// Takes the pngFile field of the first record in the response's ecgData list and
				// stores it on the record with the cached id.
				data.setNetPath(((ParsedRecord) ConnectUtils.fetchAndParse(params, response).getRecords().get(0)).lookup("pngFile"));
				EcgAdapter.upDate(EcgReUploadService.this, data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFail(Exception e) {
		}
	}
}
