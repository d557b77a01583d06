/*
 * Trend button on the main screen: opens Login when there is no user id, otherwise HumanTread with
 * the main screen's data list and 0; the slide-in transition plays either way.
 */
package com.ralvalix.jkezt.health.human;

import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 体征图按钮点击监听器
 * 
 */
final class TreadButtonClickListener implements View.OnClickListener {

    // 主页视图
    final HumanMain activity;

    // 构造函数
    TreadButtonClickListener(HumanMain activity) {
        this.activity = activity;
    }

    // 点击监听
    @Override
    public final void onClick(View view) {
        if (null == AppState.userInfo.getUserId()) {
            ActivityStarter.startActivity(activity, Login.class);
        } else {
            // The main screen's own dataList is handed over rather than a fresh list.
            HumanTread.start(activity, activity.dataList, 0);
        }
        // 动画效果
        AnimationHelper.slideInFromRight(activity);
    }

}
