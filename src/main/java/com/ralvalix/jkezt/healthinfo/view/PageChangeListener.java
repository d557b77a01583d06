/*
 * Keeps the banner ViewPager looping and its indicators in step with the selected page.
 */
package com.ralvalix.jkezt.healthinfo.view;

import android.support.v4.view.ViewPager;

import com.ralvalix.jkezt.R;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final HealthInfoActitivty listActivity;

    PageChangeListener(HealthInfoActitivty listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // With a single page there is no wrap-around.
        if (this.listActivity.pageViews.length > 1) {
            // The first and last pages are wrap-around copies; jump to the real page they mirror.
            if (position <= 0) {
                // With six pages, selecting 0 jumps to 4 and selecting 5 jumps to 1, both without
                // animation.
                position = this.listActivity.pageViews.length - 2;
                this.listActivity.viewPager.setCurrentItem(position, false);
            } else if (position > this.listActivity.pageViews.length - 2) {
                position = 1;
                this.listActivity.viewPager.setCurrentItem(position, false);
            }
            // Indicator i marks page i+1, so page 3 focuses indicator 2.
            for (int i = 0; i < this.listActivity.indicators.length; i++) {
                if (i == position - 1) {
                    this.listActivity.indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator_focused);
                } else {
                    this.listActivity.indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator);
                }
            }
        }
    }
}
