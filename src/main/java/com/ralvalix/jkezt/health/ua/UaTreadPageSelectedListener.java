/*
 * On a chart progress event, selects that index and scrolls the list so the row lands 2 ×
 * initialScrollX from the top; with no data it does nothing.
 */
package com.ralvalix.jkezt.health.ua;

import com.ralvalix.jkezt.callback.ProgressCallback;

final class UaTreadPageSelectedListener
  implements ProgressCallback
{
  final UaTread tread;

  UaTreadPageSelectedListener(UaTread paramUaTread)
  {
    this.tread = paramUaTread;
  }

  @Override
  public final void onProgress(int paramInt)
  {
    if (this.tread.listData.size() != 0)
    {
      UaTread.selectItem(this.tread, paramInt);
      this.tread.listView.smoothScrollToPositionFromTop(paramInt, (int)(2.0F * this.tread.initialScrollX));
    }
  }
}
