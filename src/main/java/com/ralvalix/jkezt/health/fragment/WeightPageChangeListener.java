/*
 * Page-change listener for the WeightFragment pager whose only effect is in onPageSelected, where
 * the new page is compared with the last one and the direction is stored in scrollDirection.
 */
package com.ralvalix.jkezt.health.fragment;

import android.support.v4.view.ViewPager;

final class WeightPageChangeListener implements ViewPager.OnPageChangeListener {

    WeightPageChangeListener(WeightFragment weightFragment) {
        fragment = weightFragment;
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
        // A higher page sets scrollDirection to 0 and any other selection sets 1; going from 2 to
        // 3 gives 0, while going from 3 to 3 or 1 gives 1.
        if (position > fragment.initialPosition) {
            fragment.scrollDirection = 0;
        } else {
            fragment.scrollDirection = 1;
        }
        // initialPosition is moved on to the selected page so the next comparison is made against
        // it.
        fragment.initialPosition = position;
    }

    final WeightFragment fragment;
}
