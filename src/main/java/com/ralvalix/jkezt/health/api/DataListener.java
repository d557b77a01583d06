/*
 * Callback for one decoded measurement; MeasureController calls it only with non-null results.
 */
package com.ralvalix.jkezt.health.api;

/**
 * 解析出的测量数据回调
 */
public interface DataListener {
	public void onData(Object data);
}
