/*
 * Runnable that fetches one image URL over HTTP with 30-second connect and read timeouts, decodes
 * it, and reports onFinish or onError to the callback on whichever thread runs it.
 */
package com.ralvalix.jkezt.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载网络图片，结果交给 BitmapCallback
 */
final class BitmapLoadTask implements Runnable {
	final String url;
	final BitmapCallback callback;

	BitmapLoadTask(String url, BitmapCallback callback) {
		this.url = url;
		this.callback = callback;
	}

	@Override
	public final void run() {
		// Stays 0 when the failure comes before any response, so onError then receives 0.
		int code = 0;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			code = conn.getResponseCode();
			InputStream is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();
			callback.onFinish(code, bitmap);
		} catch (Exception e) {
			callback.onError(code, e);
		}
	}
}
