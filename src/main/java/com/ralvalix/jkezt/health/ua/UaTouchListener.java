/*
 * Derives swipe direction for UaMain by comparing each move's x with the previous x kept in
 * activity.scale.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.MotionEvent;
import android.view.View;

/**
 * 尿酸页面滑动方向事件
 */
final class UaTouchListener implements View.OnTouchListener {
    
    final UaMain activity;

    UaTouchListener(UaMain activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.scale = x;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A finger moving left gives 0, otherwise 1; e.g. a scale of 200 and an x of 180 give
            // 0.
            if (((x - activity.scale) < 0)) {
                activity.pageDirection = 0;
            }
            else {
                activity.pageDirection = 1;
            }
            // Updated on every move so the direction reflects only the latest step.
            activity.scale = x;
        }
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }
}
