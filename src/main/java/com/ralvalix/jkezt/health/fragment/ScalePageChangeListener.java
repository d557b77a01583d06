/*
 * Page-change listener for the ScaleFragment pager whose only effect is in onPageSelected, where
 * the new page is compared with the last one and the direction is stored in pagerMode.
 */
package com.ralvalix.jkezt.health.fragment;

import android.support.v4.view.ViewPager;

final class ScalePageChangeListener implements ViewPager.OnPageChangeListener {

    ScalePageChangeListener(ScaleFragment scaleFragment) {
        fragment = scaleFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        (new StringBuilder("onPageScrollStateChanged:")).append(state);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        (new StringBuilder("onPageScrolled:")).append(position);
    }

    @Override
    public final void onPageSelected(int position) {
        (new StringBuilder("onPageSelected:")).append(position);
        // Moving to a higher page sets pagerMode to 0 and any other move sets 1; startPage 4 to
        // page 5 gives 0, while 5 to 3 gives 1.
        if (position > fragment.startPage) {
            fragment.pagerMode = 0;
        } else {
            fragment.pagerMode = 1;
        }
        // startPage has to follow the latest page so that the next selection is compared with it.
        fragment.startPage = position;
    }

    final ScaleFragment fragment;
}
