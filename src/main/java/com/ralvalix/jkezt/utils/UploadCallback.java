package com.ralvalix.jkezt.utils;

/**
 * 上传结果回调
 */
public interface UploadCallback {

	/**
	 * 获取返回内容
	 * @param msg 服务端返回的内容
	 */
	void onSuccess(String msg);


	/**
	 * 获取失败
	 */
	void onFail(Exception e);
}
