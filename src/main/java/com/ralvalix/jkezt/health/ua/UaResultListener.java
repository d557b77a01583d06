package com.ralvalix.jkezt.health.ua;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.List;

/**
 * Reports the outcome of a UA server call: notifyState on failure, notifyData on success. The
 * shown callers pass null for dataList.
 */
public interface UaResultListener {
	/**
	 * @Title: notifyState 
	 * @Description: TODO(服务状态回调)
	 * @param connectState
	 * @return: void
	 */
	public abstract void notifyState(CONNECTSTATE connectState);
	
	/**
	 * @Title: notifyData 
	 * @Description: TODO(服务器返回数据回调)
	 * @param dataList
	 * @param newData
	 * @return: void
	 */
	public abstract void notifyData(List dataList, UaData newData);
}
