/*
 * Records which way UaMain's ViewPager moved: each selection is compared with the stored index to
 * set pageDirection, and the new index is then stored for the next comparison.
 */
package com.ralvalix.jkezt.health.ua;

import android.support.v4.view.ViewPager;

/**
 * 页面改变事件
 */
final class UaPageChangeListener implements ViewPager.OnPageChangeListener {
    
    final UaMain activity;

    UaPageChangeListener(UaMain activity) {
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
    public final void onPageSelected(int pos) {
        new StringBuilder("onPageSelected:").append(pos);
        // A higher index gives 0, the same or a lower one gives 1; e.g. with initialPage 2,
        // selecting 3 gives 0 and selecting 1 gives 1.
        if (pos > activity.initialPage){
            activity.pageDirection = 0;
        }
        else {
            activity.pageDirection = 1;
        }
        // Must run after the comparison, or the next selection would be compared with itself.
        activity.initialPage = pos;
    }
}
