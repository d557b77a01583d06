/*
 * Records the pager's direction on the activity. When a page is selected, scrollMode becomes 0 if
 * its index is higher than the previous middlePage and 1 otherwise; FatBannerItemListener later
 * reads this value.
 */
package com.ralvalix.jkezt.health.fat;

import android.support.v4.view.ViewPager;

final class FatPageChangeListener implements ViewPager.OnPageChangeListener {
    final FatMain activity;

    FatPageChangeListener(FatMain activity) {
      this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
      new StringBuilder("onPageScrollStateChanged:").append(arg0);
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
      new StringBuilder("onPageScrolled:").append(arg0);
    }

    @Override
    public final void onPageSelected(int arg0) {
      new StringBuilder("onPageSelected:").append(arg0);

      // With middlePage 500, selecting 501 gives 0, while selecting 499 or 500 gives 1.
      if (arg0 > this.activity.middlePage) {
        this.activity.scrollMode = 0;
      }
      else {
        this.activity.scrollMode = 1;
      }

      // Saved after the comparison, so the next selection is judged against this page.
      this.activity.middlePage = arg0;
    }
}
