package com.ralvalix.jkezt.hwarning;

/**
 * 选择结果回调接口
 * 
 */
public interface ValueSelectListener
{

	/**
	 * 选择结果
	 * 
	 * @param range
	 */
	public void onValueSelected(String range);
}
