/*
 * Records the pager's last selected page in TptMain.stay and derives scrollDirection from it; the
 * two scroll callbacks only build log strings.
 */
package com.ralvalix.jkezt.health.tpt;

import android.support.v4.view.ViewPager;

final class TptMainPageChangeListener implements ViewPager.OnPageChangeListener {
    final TptMain main;

    TptMainPageChangeListener(TptMain main) {
        this.main = main;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        new StringBuilder("onPageScrollStateChanged:").append(state);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        new StringBuilder("onPageScrolled:").append(position);
    }

    @Override
    public final void onPageSelected(int position) {
        new StringBuilder("onPageSelected:").append(position);
        // Moving to a higher position sets 0, and anything else, including selecting the same page
        // again, sets 1. For example, going from 3 to 4 gives 0 and going from 3 to 2 gives 1.
        if (position > this.main.stay) {
            this.main.scrollDirection = 0;
        } else {
            this.main.scrollDirection = 1;
        }

        this.main.stay = position;
    }
}
