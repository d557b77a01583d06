/*
 * Close button of the warning-setting screen: finishes the screen and then runs the slide
 * transition.
 */
package com.ralvalix.jkezt.health.tpt;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 体温警告设置界面关闭按钮监听类
 */
final class TptWarningSetCloseListener implements View.OnClickListener {

    final TptWarningSetView view;

    TptWarningSetCloseListener(TptWarningSetView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.finish();
        AnimationHelper.slideInFromLeft(view);
    }
}
