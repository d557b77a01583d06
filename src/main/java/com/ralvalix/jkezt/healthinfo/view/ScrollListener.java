/*
 * Shows HealthDetailInfo's bottom bar when the WebView is scrolled to its end and hides it at the
 * top.
 */
package com.ralvalix.jkezt.healthinfo.view;

import android.view.View;

import com.ralvalix.jkezt.control.OnScrollChangedListener;
import com.ralvalix.jkezt.utils.AnimationHelper;

final class ScrollListener implements OnScrollChangedListener {
    final HealthDetailInfo detailActivity;

    ScrollListener(HealthDetailInfo detailActivity) {
        this.detailActivity = detailActivity;
    }

    public final void onScrollChanged() {
        // The end is reached when scaled content height minus the visible bottom edge is under 10.
        // For 2000 times scale 1.0 minus (800 + 1195) = 5, the bar shows; the slide-in helper then
        // runs on each such scroll event.
        if ((float) detailActivity.webView.getContentHeight() * detailActivity.webView.getScale()
                - (float) (detailActivity.webView.getHeight() + this.detailActivity.webView.getScrollY()) < 10.0F) {
            detailActivity.bottomLayout.setVisibility(View.VISIBLE);
            AnimationHelper.slideInFromBottom(detailActivity);
            return;
        } else if(detailActivity.webView.getScrollY() == 0){
            detailActivity.bottomLayout.setVisibility(View.GONE);
        }
    }
}
