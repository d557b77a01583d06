/*
 * Shows toasts on the UserSex screen for a sex upload: a retry prompt when the upload fails, a
 * change-failed message for CONNECT_600, and nothing for CONNECT_200 or any other state.
 */
package com.ralvalix.jkezt.user;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

final class UserSexUploadCallback implements UploadCallback {
    final UserSex sexPage;

    UserSexUploadCallback(UserSex paramUserSex) {
        this.sexPage = paramUserSex;
    }

    @Override
    public final void onUploadFailed() {
        Toast.makeText(this.sexPage, "性别上传失败,请重新上传", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onConnectStateChanged(CONNECTSTATE state) {
        if (state == CONNECTSTATE.CONNECT_200) {
            return;
        }
        if (state == CONNECTSTATE.CONNECT_600) {
            Toast.makeText(this.sexPage, "性别修改失败", Toast.LENGTH_SHORT).show();
        }
    }
}
