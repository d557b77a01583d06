/*
 * Shows toasts on the UserName screen for a name upload: a retry prompt when the upload fails, a
 * name-change-failed message for CONNECT_600, and nothing for CONNECT_200 or any other state.
 */
package com.ralvalix.jkezt.user;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

final class UserNameUploadCallback implements UploadCallback {
    final UserName userName;

    UserNameUploadCallback(UserName paramUserName) {
        this.userName = paramUserName;
    }

    @Override
    public final void onUploadFailed() {
        Toast.makeText(this.userName, "姓名上传失败,请重新上传", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onConnectStateChanged(CONNECTSTATE state) {
        if (state == CONNECTSTATE.CONNECT_200) {
            return;
        }
        if (state == CONNECTSTATE.CONNECT_600) {
            Toast.makeText(this.userName, "姓名修改失败", Toast.LENGTH_SHORT).show();
        }
    }
}
