/*
 * Close button for UaMain: finishes the activity, then applies the slide-in-from-left transition
 * to it.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 关闭按钮事件
 */
final class UaFinishClickListener implements View.OnClickListener {

    final UaMain activity;

    UaFinishClickListener(UaMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        activity.finish();
        AnimationHelper.slideInFromLeft(activity);
    }
}
