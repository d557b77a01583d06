/*
 * Runs once per registration: on the first layout pass it unregisters itself from the time view's
 * observer, then stores that view's laid-out height in the activity's lastScrollPage.
 */
package com.ralvalix.jkezt.health.ua;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.utils.AndroidVersion;

/**
 * 布局完成后记录时间视图的高度，并移除自身监听
 */
final class UaLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UaMain activity;

    UaLayoutListener(UaMain activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public final void onGlobalLayout() {
        // Below API 16 only the older removal method exists.
        if (AndroidVersion.sdkInt < 16) {
            activity.timeView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            activity.timeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        int height = activity.timeView.getHeight();
        activity.lastScrollPage = height;
    }
}
