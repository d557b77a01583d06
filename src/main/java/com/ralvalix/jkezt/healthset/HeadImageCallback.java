package com.ralvalix.jkezt.healthset;

import android.graphics.Bitmap;
import android.os.Message;

import com.ralvalix.jkezt.utils.BitmapCallback;

/**
 * Forwards a downloaded head image to LoginInfoStore.handler as message what 0. A null bitmap is
 * still forwarded.
 */
final class HeadImageCallback implements BitmapCallback {
    final LoginInfoStore store;

    HeadImageCallback(LoginInfoStore loginInfoStore) {
        this.store = loginInfoStore;
    }

    @Override
    public final void onFinish(int i, Bitmap bitmap) {
        Message message = new Message();
        message.what = 0;
        message.obj = bitmap;
        LoginInfoStore.handler.sendMessage(message);
    }

    @Override
    public final void onError(int i, Exception exception) {
    }
}
