package com.ralvalix.jkezt.hwarning;

/**
 * 选择结果回调接口
 * 
 */
public interface PmSelectListener {

	/**
	 * 选择结果
	 * 
	 * @param max 最大值
	 * @param min 最小值
	 */
	public void onPmSelected(int max,int min);

}
