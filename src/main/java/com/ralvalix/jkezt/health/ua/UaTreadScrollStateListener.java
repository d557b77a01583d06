/*
 * Chart side of the two-way scroll link: onReady sets scrollState to 1, and while it is 1 each
 * horizontal chart move scrolls the list proportionally, so only the touched view drives the
 * other.
 */
package com.ralvalix.jkezt.health.ua;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.callback.TimerCallback;

final class UaTreadScrollStateListener
  implements TimerCallback
{
  final UaTread tread;

  UaTreadScrollStateListener(UaTread paramUaTread)
  {
    this.tread = paramUaTread;
  }

  @Override
  public final void onReady()
  {
    this.tread.scrollState = 1;
  }

  @Override
  @SuppressLint({"NewApi"})
  public final void onRegionChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    if ((this.tread.listData != null) && (this.tread.listData.size() != 0) && (paramInt1 != paramInt3) && (1 == this.tread.scrollState))
    {
      new StringBuilder().append("hor onScroll x:").append(paramInt1).append(" Y:").append(paramInt2).append(" oldx:").append(paramInt3).append(" oldy:").append(paramInt4).toString();
      this.tread.lastScrollX = (this.tread.initialScrollX * this.tread.listData.size());
      // Example: initialScrollX 100 and 10 items give 1000; x moving from 300 to 400 with
      // contentWidth 2000 scrolls the list by -50.
      int i = (int)(this.tread.lastScrollX * (paramInt3 - paramInt1) / this.tread.contentWidth);
      this.tread.listView.smoothScrollBy(i, 10);
    }
  }
}
