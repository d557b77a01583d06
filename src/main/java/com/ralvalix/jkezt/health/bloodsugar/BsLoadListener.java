/*
 * Callback contract for blood-sugar requests: either a connection-state change, or a loaded list
 * plus a single record.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.List;

public interface BsLoadListener {
    public void onStateChanged(CONNECTSTATE state);

    public void onDataLoaded(List dataList, BsData data);
}
