/*
 * Lets the list drive the chart: a touch scroll on the list sets scrollState to 2, and while it
 * stays 2 each list scroll moves the chart horizontally in proportion.
 */
package com.ralvalix.jkezt.health.ua;

import android.widget.AbsListView;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;

final class UaTreadScrollListener
  implements AbsListView.OnScrollListener
{
  final UaTread tread;
  final float scale;

  UaTreadScrollListener(UaTread paramUaTread, float paramFloat)
  {
    this.tread = paramUaTread;
    this.scale = paramFloat;
  }

  @Override
  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    if (2 == this.tread.scrollState)
    {
      this.tread.lastScrollX = (this.scale * this.tread.listData.size());
      // keep the chart scroll position in step with the list scroll position
      int i = (int)((this.tread.contentWidth - DrawConfig.valueOffset) * (1.0F - UaTread.getListScrollY(this.tread) / (this.tread.lastScrollX - DrawConfig.valueStep)));
      this.tread.scrollView.scrollTo(i, 0);
    }
  }

  @Override
  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    new StringBuilder().append("listView scroll changed...scrollstate:").append(paramInt).toString();
    switch (paramInt)
    {
    // 1 is the platform's touch-scroll state.
    case 1:
      this.tread.scrollState = 2;
      break;
    default:
      break;
    }
  }
}
