/*
 * Merges a fetched page of readings into the trend screen's lists and refreshes the list and
 * chart, directly or through runOnUiThread when AppState.useUiThread is set; an error only ends
 * the loading state.
 */
package com.ralvalix.jkezt.health.ua;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.Collections;
import java.util.List;

final class UaTreadLoadCallback
  implements UaResultListener
{
  final UaTreadLoadRunnable request;

  UaTreadLoadCallback(UaTreadLoadRunnable paramUaTreadLoadRunnable)
  {
    this.request = paramUaTreadLoadRunnable;
  }

  @Override
  public final void notifyData(List paramList, UaData paramUaData)
  {
    // Mode 0 replaces the accumulated list; other modes append to it.
    if (this.request.mode == 0)
      this.request.tread.intentList.removeAll(this.request.tread.intentList);
    this.request.tread.intentList.addAll(paramList);
    // Sorted with dataHelper as the comparator, then listData is rebuilt as a copy so both lists
    // hold the same ordered items.
    Collections.sort(this.request.tread.intentList, this.request.tread.dataHelper);
    this.request.tread.listData.removeAll(this.request.tread.listData);
    this.request.tread.listData.addAll(this.request.tread.intentList);
    if (AppState.useUiThread)
    {
      this.request.tread.runOnUiThread(new UaTreadLoadSuccessRunnable(this));
      return;
    }
    this.request.tread.listAdapter.setData(this.request.tread.listData);
    UaTread.updateThreadView(this.request.tread, this.request.tread.listData);
    // Only a fresh load (mode 0) schedules the initial chart scroll, with a delay of 10.
    if (this.request.mode == 0)
      UaTread.postDelayedTask(this.request.tread, 10);
    UaDataApi.setTimeChoiceFlag(this.request.tread, false);
    UaTread.stopLoading(this.request.tread);
  }

  @Override
  public final void notifyState(ConnectUtils.CONNECTSTATE paramCONNECTSTATE)
  {
    if (AppState.useUiThread)
      this.request.tread.runOnUiThread(new UaTreadLoadErrorRunnable(this));
    else
      UaTread.stopLoading(this.request.tread);
  }
}
