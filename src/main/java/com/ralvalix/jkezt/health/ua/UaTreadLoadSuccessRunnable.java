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
    UaTread.access$1800(this.callback.request.tread, this.callback.request.tread.listData);
    if (this.callback.request.mode == 0)
      UaTread.access$1700(this.callback.request.tread, 10);
    UaDataApi.setTimeChoiceFlag(this.callback.request.tread, false);
    UaTread.access$3000(this.callback.request.tread);
  }
}
