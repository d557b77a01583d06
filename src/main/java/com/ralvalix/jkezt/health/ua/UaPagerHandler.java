/*
 * Moves UaMain's ViewPager to the page index carried in a message's what field, with a smooth
 * scroll.
 */
package com.ralvalix.jkezt.health.ua;

import android.os.Handler;
import android.os.Message;

/**
 * 尿酸页面切换Handler
 */
final class UaPagerHandler extends Handler {
    
    final UaMain activity;

    UaPagerHandler(UaMain activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg){
        // msg.what is used directly as the page index.
        activity.viewPager.setCurrentItem(msg.what, true);
        super.handleMessage(msg);
    }
}
