/*
 * Manual-entry button on the main screen: with no user id it opens Login, otherwise it launches
 * HumanInput with the argument 1.
 */
package com.ralvalix.jkezt.health.human;

import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 手动录入按钮点击监听器
 * 
 */
final class InputButtonClickListener implements View.OnClickListener {

    // 主页视图
    final HumanMain activity;

    // 构造函数
    InputButtonClickListener(HumanMain activity) {
        this.activity = activity;
    }

    // 点击监听
    @Override
    public final void onClick(View arg0) {
        // A null user id sends the user to Login instead of the input screen.
        if (null == AppState.userInfo.getUserId()) {
            ActivityStarter.startActivity(activity, Login.class);
        } else {
            HumanInput.launch(activity, 1);
        }
        // 动画效果
        AnimationHelper.slideInFromRight(activity);
    }

}
