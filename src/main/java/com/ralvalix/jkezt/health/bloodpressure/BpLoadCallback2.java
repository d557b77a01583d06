package com.ralvalix.jkezt.health.bloodpressure;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.List;

/**
 * 血压加载回调
 * 
 */
public abstract interface BpLoadCallback2 {
	/**
	 * 血压加载失败
	 * 
	 * @param paramConnectStatus
	 *            服务返回状态
	 */
	public abstract void onLoadFailed(CONNECTSTATE paramConnectStatus);

	/**
	 * 血压加载成功
	 * 
	 * @param paramList
	 *            返回的数据列表
	 * @param paramBloodPressure
	 *            血压对象
	 */
	public abstract void onLoadSuccess(List<BpData> paramList,
			BpData paramBloodPressure);
}
