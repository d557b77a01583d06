/*
 * Handler that moves the WeightFragment pager, with a smooth scroll, to the page number carried in
 * Message.what.
 */
package com.ralvalix.jkezt.health.fragment;

import android.os.Handler;
import android.os.Message;

final class WeightHandler extends Handler {

    WeightHandler(WeightFragment weightFragment) {
        fragment = weightFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        fragment.viewPager.setCurrentItem(message.what, true);
        super.handleMessage(message);
    }

    final WeightFragment fragment;
}
