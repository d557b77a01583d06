/*
 * Handler that moves the ScaleFragment pager, with a smooth scroll, to the page number carried in
 * Message.what.
 */
package com.ralvalix.jkezt.health.fragment;

import android.os.Handler;
import android.os.Message;

final class ScaleHandler extends Handler {

    ScaleHandler(ScaleFragment scaleFragment) {
        fragment = scaleFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        fragment.viewPager.setCurrentItem(message.what, true);
        super.handleMessage(message);
    }

    final ScaleFragment fragment;
}
