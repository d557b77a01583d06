/*
 * Handler that moves the main screen's ViewPager, with smooth scrolling, to the page carried in
 * msg.what.
 */
package com.ralvalix.jkezt.health.human;

import android.os.Handler;
import android.os.Message;

/**
 * 页面处理器
 * 
 */
final class PageHandler extends Handler {

    // 主页视图
    final HumanMain activity;

    // 构造函数
    PageHandler(HumanMain activity) {
        this.activity = activity;
    }

    // 消息处理
    @Override
    public final void handleMessage(Message msg) {
        // msg.what is used directly as the page index, so senders must put a valid position there.
        activity.viewPager.setCurrentItem(msg.what, true);
        super.handleMessage(msg);
    }

}
