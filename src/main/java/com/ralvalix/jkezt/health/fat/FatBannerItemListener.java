/*
 * Runs each time the banner pager builds a page. It folds the page index into the range of the
 * activity's pageViews and passes the next view to changePage. On page 0 it rebinds the header
 * views when the list is empty, or when scrollMode is neither 0 nor 1.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.jkezt.health.adapter.PageInstantiatedListener;

final class FatBannerItemListener implements PageInstantiatedListener {
    final FatMain activity;

    FatBannerItemListener(FatMain activity) {
      this.activity = activity;
    }

    @Override
    public final void onPageInstantiated(int index, View content) {
      // With three page views, index 7 becomes 1.
      index %= this.activity.pageViews.length;

      new StringBuilder("index + :").append(index);

      // The view after the last one wraps to pageViews[0], so with three views index 2 gets view
      // 0.
      if (this.activity.pageViews.length - 1 != index)
        this.activity.changePage(index, this.activity.pageViews[(index + 1)]);
      else {
        this.activity.changePage(index, this.activity.pageViews[0]);
      }

      if (index == 0) {
        int dataSize = this.activity.dataList.size();
        if (dataSize == 0) {
          this.activity.bindHeaderViews(content);
        }
        else if ((this.activity.scrollMode != 0) && (1 != this.activity.scrollMode)) {
          this.activity.bindHeaderViews(content);

          int i = this.activity.currentIndex;
          this.activity.dataList.get(i);

          if (this.activity.dataList.size() > 1) {
            i = this.activity.currentIndex;
            this.activity.dataList.get(i + 1);
          }
        }
      }
    }
}
