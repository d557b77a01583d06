/*
 * UI-thread half of a successful load: hands listData to the adapter, redraws the chart, schedules
 * the initial scroll for mode 0, clears the time-choice flag and ends loading, matching the direct
 * path in UaTreadLoadCallback.
 */
package com.ralvalix.jkezt.health.ua;

final class UaTreadLoadSuccessRunnable
  implements Runnable
{
  final UaTreadLoadCallback callback;

  UaTreadLoadSuccessRunnable(UaTreadLoadCallback paramUaTreadLoadCallback)
  {
    this.callback = paramUaTreadLoadCallback;
  }

  @Override
  public final void run()
  {
    this.callback.request.tread.listAdapter.setData(this.callback.request.tread.listData);
    UaTread.updateThreadView(this.callback.request.tread, this.callback.request.tread.listData);
    if (this.callback.request.mode == 0)
      UaTread.postDelayedTask(this.callback.request.tread, 10);
    UaDataApi.setTimeChoiceFlag(this.callback.request.tread, false);
    UaTread.stopLoading(this.callback.request.tread);
  }
}
