/*
 * Infers swipe direction from finger movement: a down event stores x in pageScale, and each move
 * compares x with the last stored x.
 */
package com.ralvalix.jkezt.health.human;

import android.view.MotionEvent;
import android.view.View;

/**
 * 页面触摸监听器
 * 
 */
final class PageTouchListener implements View.OnTouchListener {

    // 主页视图
    final HumanMain activity;

    // 构造函数
    PageTouchListener(HumanMain activity) {
        this.activity = activity;
    }

    // 触摸监听回调
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        float x = event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.pageScale = x;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: last x 300, now 280 gives -20, so loadDirection 0; no movement counts as 1.
            if (x - activity.pageScale < 0) {
                activity.loadDirection = 0;
            } else {
                activity.loadDirection = 1;
            }
            activity.pageScale = x;
        }
        // Returning false leaves the event to the view, so the pager still scrolls.
        return false;
    }

}
