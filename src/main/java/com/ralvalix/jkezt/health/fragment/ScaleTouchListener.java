/*
 * Touch listener that works out swipe direction for ScaleFragment by comparing each x position
 * with the one kept in scanX, and writes the result to pagerMode.
 */
package com.ralvalix.jkezt.health.fragment;

import android.view.MotionEvent;
import android.view.View;

final class ScaleTouchListener implements View.OnTouchListener {

    ScaleTouchListener(ScaleFragment scaleFragment) {
        fragment = scaleFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        float x = event.getX();
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; the down event sets the starting x.
        if (event.getAction() == 0)
            fragment.scanX = x;
        if (event.getAction() == 2) {
            // A finger moving left (x shrinking) gives pagerMode 0, anything else 1; scanX then
            // advances so each move is compared with the previous one.
            if (x - fragment.scanX < 0.0F) {
                fragment.pagerMode = 0;
            } else {
                fragment.pagerMode = 1;
            }
            fragment.scanX = x;
        }
        // Returning false leaves the touch unconsumed so the pager still scrolls.
        return false;
    }

    final ScaleFragment fragment;
}
