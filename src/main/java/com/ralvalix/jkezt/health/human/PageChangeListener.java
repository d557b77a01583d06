/*
 * Tracks ViewPager selection on the main screen to set loadDirection, which CarouselItemListener
 * reads when binding pages. startItem holds the last selected position for the next comparison.
 */
package com.ralvalix.jkezt.health.human;

import android.support.v4.view.ViewPager;

/**
 * 页面切换监听器
 * 
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {

    // 主页视图
    final HumanMain activity;

    /// -------------------------------------------------------------------

    // 构造函数
    PageChangeListener(HumanMain activity) {
        this.activity = activity;
    }

    // 选中变化
    @Override
    public final void onPageSelected(int position) {
        new StringBuilder("onPageSelected:").append(position);
        // Example: startItem 5, selecting 6 gives 0; selecting 5 or 4 gives 1.
        if (position > activity.startItem) {
            activity.loadDirection = 0;
        } else {
            activity.loadDirection = 1;
        }
        // Updated after the comparison so the next selection compares against this one.
        activity.startItem = position;
    }

    @Override
    public final void onPageScrolled(int position, float paramFloat, int paramInt2) {
        new StringBuilder("onPageScrolled:").append(position);
    }

    @Override
    public final void onPageScrollStateChanged(int position) {
        new StringBuilder("onPageScrollStateChanged:").append(position);
    }

}
