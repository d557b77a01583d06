/*
 * Warning-settings button on the main screen: with no user id it opens Login, otherwise
 * HumanWarningSetView, and the right-slide transition plays in both cases.
 */
package com.ralvalix.jkezt.health.human;

import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 异常预警通知按钮点击监听器
 * 
 */
final class WarningButtonClickListener implements View.OnClickListener {

    // 主页视图
    final HumanMain activity;

    // 构造函数
    WarningButtonClickListener(HumanMain activity) {
        this.activity = activity;
    }

    // 点击监听
    @Override
    public final void onClick(View arg0) {
        // A null user id sends the user to Login.
        if (null == AppState.userInfo.getUserId()) {
            ActivityStarter.startActivity(activity, Login.class);
        } else {
            ActivityStarter.startActivity(activity, HumanWarningSetView.class);
        }
        // 动画效果
        AnimationHelper.slideInFromRight(activity);
    }

}
