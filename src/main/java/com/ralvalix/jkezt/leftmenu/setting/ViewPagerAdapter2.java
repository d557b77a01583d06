/*
 * Pager adapter whose pages are prebuilt views held in ViewPagerShow.pageViews; each page is
 * simply added to or removed from the container.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class ViewPagerAdapter2 extends PagerAdapter {
    final ViewPagerShow pager;

    ViewPagerAdapter2(ViewPagerShow pager) {
        this.pager = pager;
    }

    @Override
    public final int getCount() {
        // The count comes from wallpaperIds, so pageViews must hold at least that many views or
        // instantiateItem goes out of range.
        return pager.wallpaperIds.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        container.addView((View)pager.pageViews.get(position));
        return pager.pageViews.get(position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)pager.pageViews.get(position));
    }
}
