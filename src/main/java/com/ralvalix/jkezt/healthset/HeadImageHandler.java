package com.ralvalix.jkezt.healthset;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.FileUtils;

/**
 * Saves the head image as account plus "head.png" in the "clez" folder on external storage.
 */
final class HeadImageHandler extends Handler {
    HeadImageHandler() {
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                Bitmap bitmap = (Bitmap) message.obj;
                // Nothing is written when the bitmap is null or the user has no head image URL.
                if (bitmap != null && AppState.userInfo.getHeadImageUrl() != null) {
                    FileUtils.saveBitmap(Environment.getExternalStorageDirectory() + "/clez/", AppState.userInfo.getAccount() + "head.png", bitmap);
                    break;
                }
            default:
                break;
        }
    }
}
