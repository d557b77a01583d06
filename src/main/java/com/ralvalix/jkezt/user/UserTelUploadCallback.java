/*
 * Shows toasts on the UserTel screen for a phone upload: a retry prompt when the upload fails, a
 * phone-change-failed message for CONNECT_600, and nothing for CONNECT_200 or any other state.
 */
package com.ralvalix.jkezt.user;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

final class UserTelUploadCallback implements UploadCallback {
    final UserTel telPage;

    UserTelUploadCallback(UserTel paramUserTel) {
        this.telPage = paramUserTel;
    }

    @Override
    public final void onUploadFailed() {
        Toast.makeText(this.telPage, "电话上传失败,请重新上传", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onConnectStateChanged(CONNECTSTATE state) {
        if (state == CONNECTSTATE.CONNECT_200) {
            return;
        }
        if (state == CONNECTSTATE.CONNECT_600) {
            Toast.makeText(this.telPage, "电话修改失败", Toast.LENGTH_SHORT).show();
        }
    }
}
