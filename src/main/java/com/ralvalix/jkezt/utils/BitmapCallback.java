package com.ralvalix.jkezt.utils;

import android.graphics.Bitmap;

/**
 * Bitmap处理结果
 *
 */
public interface BitmapCallback {

	/**
	 * 异步线程成功返回的Bitmap
	 *
	 * @param bitmap Bitmap
	 */
	void onFinish(int pid, Bitmap bitmap);

	/**
	 * 异步线程发生异常时的结果
	 *
	 * @param e 异常对象
	 */
	void onError(int pid, Exception e);
}
