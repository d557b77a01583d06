package com.ralvalix.jkezt.hwarning;

/**
 * 数值选择回调
 */
public interface ValueSelectCallback {
    /**
     * 数值选择回调
     * 
     * @param value
     *            选中的值
     */
    public void onValueSelected(String value);
}
