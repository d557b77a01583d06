/*
 * Touch hook on the guide pager that closes the guide when the user swipes left while the last
 * page is showing.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.view.MotionEvent;
import android.view.View;

final class PagerTouchListener implements View.OnTouchListener {
    final ViewPagerShow pager;

    PagerTouchListener(ViewPagerShow pager) {
        this.pager = pager;
    }

    @Override
    public final boolean onTouch(View view, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN :
                pager.selectedPage = (int)event.getX();
                break;
            case MotionEvent.ACTION_UP :
                // The press x was stored in selectedPage on ACTION_DOWN; for example, down at
                // x=500 and up at x=380 gives 120 > 100, which closes the guide only if
                // pendingPage is the last wallpaper index.
                if (pager.selectedPage - event.getX() > 100
                        && pager.pendingPage == pager.wallpaperIds.length -1) {
                    pager.closeGuide();
                }
                break;
            case MotionEvent.ACTION_MOVE :
                break;
        }
        // Returning false lets the pager still receive the event and scroll normally.
        return false;
    }
}
