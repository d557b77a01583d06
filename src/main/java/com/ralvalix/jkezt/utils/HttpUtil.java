/*
 * Starts each bitmap load or file upload on its own new thread and returns at once; upload results
 * reach the callback on that worker thread.
 */
package com.ralvalix.jkezt.utils;

/**
 * 网络util
 */
public final class HttpUtil {
	private static String TAG = "HttpUtils";

	/**
	 * 处理地址来源于网络的图片
	 *
	 * @param url
	 *            网络地址
	 * @param callback
	 *            结果回调
	 */
	public static void loadBitmap(final String url, final BitmapCallback callback) {
		new Thread(new BitmapLoadTask(url, callback)).start();
	}

	public final void upload(String url, String filepath, String name, UploadCallback callback) {
		new Thread(new UploadTask(this, filepath, url, name, callback)).start();
	}

}
