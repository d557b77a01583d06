package com.ralvalix.jkezt.hwarning;

/**
 * 范围选择回调
 */
public interface RangeSelectCallback {
    /**
     * 范围选择回调
     * 
     * @param maxValue
     *            最大值
     * @param minValue
     *            最小值
     */
    public void onRangeSelected(int maxValue, int minValue);

}
