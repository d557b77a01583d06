/*
 * Ends the trend screen's loading state; UaTreadLoadCallback posts it to the UI thread after a
 * failed request.
 */
package com.ralvalix.jkezt.health.ua;

final class UaTreadLoadErrorRunnable
  implements Runnable
{
  final UaTreadLoadCallback callback;

  UaTreadLoadErrorRunnable(UaTreadLoadCallback paramUaTreadLoadCallback)
  {
    this.callback = paramUaTreadLoadCallback;
  }

  @Override
  public final void run()
  {
    UaTread.stopLoading(this.callback.request.tread);
  }
}
