/*
 * Starts a page fetch for the trend screen with the stored mode and date key; the
 * UaTreadLoadCallback it passes reads mode and tread back from this runnable.
 */
package com.ralvalix.jkezt.health.ua;

final class UaTreadLoadRunnable
  implements Runnable
{
  final UaTread tread;
  final int mode;
  final String dateKey;
  final boolean loadFlag;

  UaTreadLoadRunnable(UaTread paramUaTread, int paramInt, String paramString, boolean paramBoolean)
  {
    this.tread = paramUaTread;
    this.mode = paramInt;
    this.dateKey = paramString;
    this.loadFlag = paramBoolean;
  }

  @Override
  public final void run()
  {
    UaDataApi.fetchUaPage(this.tread, this.mode, this.dateKey, new UaTreadLoadCallback(this));
  }
}
