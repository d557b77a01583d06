/*
 * Hook that BsTimeTypeOkClick calls when the user confirms a time choice.
 */
package com.ralvalix.jkezt.health.bloodsugar;

/**
 * 	时间选择确认时的回调
 *
 */
public interface BsTimeTypeCallback {
    void onTimeSelected();
}
