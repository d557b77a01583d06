/*
 * Opens the warning settings page for a logged-in user and the login page otherwise, judging login
 * only by a null user id. The right-slide transition is applied in either case.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.content.Intent;
import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 预警设置点击监听。已登录进入预警设置页面，否则跳转登录。
 */
final class WarningSetClickListener implements View.OnClickListener {

    /** 所属的血氧主页面实例 */
    final BloodOxygenMain main;

    /**
     * 构造监听器
     *
     * @param activity 所属的血氧主页面实例
     */
    WarningSetClickListener(BloodOxygenMain activity) {
        super();
        main = activity;
    }

    /**
     * 预警设置点击事件：未登录跳转登录页，已登录进入血氧预警设置页。
     *
     * @param view 被点击的视图（预警设置按钮）
     */
    @Override
    public final void onClick(View view) {
        // A non-null id is enough; its value is not checked.
        if (AppState.userInfo.getUserId() == null) {
            main.startActivity(new Intent(main, Login.class));
        } else {
            main.startActivity(new Intent(main, Spo2hWarningSetView.class));
        }
        AnimationHelper.slideInFromRight(main);
    }
}
