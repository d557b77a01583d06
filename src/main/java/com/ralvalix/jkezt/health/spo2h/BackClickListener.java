/*
 * Closes the blood-oxygen main page when the back button is tapped, then applies the left-slide
 * transition to that same activity. The listener holds no state besides the page it acts on.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 返回按钮点击监听。点击后关闭当前血氧主页面并展示从左侧滑出的动画。
 */
final class BackClickListener implements View.OnClickListener {

    /** 所属的血氧主页面实例 */
    final BloodOxygenMain main;

    /**
     * 构造监听器
     *
     * @param activity 所属的血氧主页面实例
     */
    BackClickListener(BloodOxygenMain activity) {
        super();
        main = activity;
    }

    /**
     * 返回按钮点击事件：关闭页面并应用从左滑出动画。
     *
     * @param view 被点击的视图（返回按钮）
     */
    @Override
    public final void onClick(View view) {
        main.finish();
        AnimationHelper.slideInFromLeft(main);
    }
}
