/*
 * Callback for cholesterol data loads: it reports either a connection state, or loaded data as a
 * list, a single record or both.
 */
package com.ralvalix.jkezt.health.chol;

import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.List;

public abstract interface CholStateListener
{
  public abstract void onConnectState(ConnectUtils.CONNECTSTATE state);

  public abstract void onDataLoaded(List<CholData> dataList, CholData singleData);
}
