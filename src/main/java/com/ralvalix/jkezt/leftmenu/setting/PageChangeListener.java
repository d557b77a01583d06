/*
 * Page-selection hook for ViewPagerShow that stores the chosen page in pendingPage, which the
 * touch listener reads, and then highlights the matching indicator.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import com.ralvalix.jkezt.view.PageSelectListener;

final class PageChangeListener implements PageSelectListener {
    final ViewPagerShow pager;

    PageChangeListener(ViewPagerShow pager) {
        this.pager = pager;
    }

    @Override
    public final void onPageSelected(int page) {
        pager.pendingPage = page;
        pager.selectIndicator(page);
    }
}
