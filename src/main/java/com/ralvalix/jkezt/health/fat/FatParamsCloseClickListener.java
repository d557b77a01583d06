/*
 * Closes the FatParamsMainActivity when its close button is tapped, then plays a
 * slide-in-from-left transition.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 处理关闭按钮的点击事件
 */
final class FatParamsCloseClickListener implements View.OnClickListener {

    final FatParamsMainActivity activity;

    FatParamsCloseClickListener(final FatParamsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
        AnimationHelper.slideInFromLeft(activity);
    }
}
