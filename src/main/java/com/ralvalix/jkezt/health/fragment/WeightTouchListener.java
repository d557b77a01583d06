/*
 * Touch listener that works out swipe direction for WeightFragment. It compares each x position
 * with the last one, which is kept in the fragment's ratio field, and writes the result to
 * scrollDirection.
 */
package com.ralvalix.jkezt.health.fragment;

import android.view.MotionEvent;
import android.view.View;

final class WeightTouchListener implements View.OnTouchListener {

    WeightTouchListener(WeightFragment weightFragment) {
        fragment = weightFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
            float x = event.getX();
            // Action 0 is ACTION_DOWN and seeds the stored x; action 2 is ACTION_MOVE.
            if (event.getAction() == 0)
                fragment.ratio = x;
            if (event.getAction() == 2) {
                // Leftward movement (x falling) sets 0 and anything else 1; the stored x then
                // advances to the current one.
                if (x - fragment.ratio < 0.0F) {
                    fragment.scrollDirection = 0;
                } else {
                    fragment.scrollDirection = 1;
                }
                fragment.ratio = x;
            }
        // The event is never consumed, so the pager still receives it.
        return false;
    }

    final WeightFragment fragment;
}
