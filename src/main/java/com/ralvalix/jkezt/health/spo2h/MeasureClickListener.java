/*
 * Routes a tap on the data entry. Without a user id the login page opens; otherwise the
 * Spo2hThread page opens. The right-slide transition is applied to the main page in both cases.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.content.Intent;
import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 血氧数据入口点击监听器。已登录进入 Spo2hThread 页面、未登录跳转登录页，并展示右侧滑入动画。
 */
final class MeasureClickListener implements View.OnClickListener {

    /** 所属的血氧主页面实例 */
    final BloodOxygenMain main;

    /**
     * 构造监听器
     *
     * @param activity 所属的血氧主页面实例
     */
    MeasureClickListener(BloodOxygenMain activity) {
        super();
        main = activity;
    }

    /**
     * 点击事件：未登录跳转登录页，已登录进入 Spo2hThread 页面。
     *
     * @param view 被点击的视图
     */
    @Override
    public final void onClick(View view) {
        // Login is judged only by a null user id, so any non-null id counts as logged in.
        if (AppState.userInfo.getUserId() == null) {
            main.startActivity(new Intent(main, Login.class));
        } else {
            main.startActivity(new Intent(main, Spo2hThread.class));
        }
        AnimationHelper.slideInFromRight(main);
    }
}
