/*
 * Tracks the guide pager's current page. Each selection stores the page index on the Viewpager
 * and, if there is more than one guide image, refreshes the indicators; scroll events are not
 * acted on.
 */
package com.ralvalix.jkezt;

import android.support.v4.view.ViewPager;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final Viewpager viewpager;

    GuidePageChangeListener(Viewpager viewpager) {
        this.viewpager = viewpager;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        new StringBuilder("status:").append(state);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int page) {
        this.viewpager.pageIndex = page;
        // With a single image no indicator is updated, but pageIndex is still recorded.
        if (this.viewpager.pageImages.length > 1) {
            Viewpager.updateIndicators(this.viewpager, page);
        }
    }
}
