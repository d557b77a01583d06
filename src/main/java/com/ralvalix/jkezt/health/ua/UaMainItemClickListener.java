/*
 * Reacts to a pager page being created: it maps the page number onto the fixed ring of page views,
 * prepares the neighbouring view, and when view 0 comes up, binds the current record, with the
 * record after it in the list as the comparison reading, to the result widgets.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

import com.ralvalix.jkezt.health.adapter.PageInstantiatedListener;

final class UaMainItemClickListener
  implements PageInstantiatedListener
{
  final UaMain main;

  UaMainItemClickListener(UaMain paramUaMain)
  {
    this.main = paramUaMain;
  }

  @Override
  public final void onPageInstantiated(int paramInt, View paramView)
  {
    // Pages repeat over pageViews: with 3 views, page 7 uses view 1.
    int i = paramInt % this.main.pageViews.length;
    new StringBuilder().append("index + :").append(i).toString();
    // The neighbour wraps around, so the last view hands over view 0.
    if (this.main.pageViews.length - 1 != i)
      UaMain.showScrolledRecord(this.main, i, this.main.pageViews[(i + 1)]);
    else
      UaMain.showScrolledRecord(this.main, i, this.main.pageViews[0]);
    if (i == 0)
    {
      if (this.main.records.size() == 0)
      {
        this.main.current = new UaData();
        UaMain.bindPageViews(this.main, paramView);
      }
      else if (this.main.pageDirection != 0)
      {
        UaMain.bindPageViews(this.main, paramView);
        this.main.current = this.main.records.get(this.main.position);
        UaData localUaData = null;
        if (this.main.records.size() > 1)
        {
          UaMain localUaMain = this.main;
          int j = localUaMain.position;
          localUaData = null;
          // The last record has no following entry, so no comparison value is passed.
          if (j != -1 + this.main.records.size())
            localUaData = this.main.records.get(this.main.position + 1);
        }
        UaViewHelper.updateResultView(this.main.current, localUaData, this.main.resultView, this.main.unitView, this.main.targetView, this.main.timeView, this.main.pointerView, this.main.stateView);
      }
    }
  }
}
