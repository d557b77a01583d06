/*
 * Moves the activity's pager, with smooth scrolling, to the page number carried in a message's
 * what field, on the handler's thread.
 */
package com.ralvalix.jkezt.health.fat;

import android.os.Handler;
import android.os.Message;

final class FatPageHandler extends Handler {
    final FatMain activity;

    FatPageHandler(FatMain activity) {
      this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
      this.activity.viewPager.setCurrentItem(msg.what, true);

      super.handleMessage(msg);
    }
}
