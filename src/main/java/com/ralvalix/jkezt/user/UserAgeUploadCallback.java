/*
 * Reports age-upload outcomes with toasts on the UserAge screen: a retry prompt when the upload
 * fails, an age-change-failed message for CONNECT_600, and nothing for CONNECT_200 or any other
 * state.
 */
package com.ralvalix.jkezt.user;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils;

final class UserAgeUploadCallback implements UploadCallback {
    final UserAge userAge;

    UserAgeUploadCallback(UserAge paramUserAge) {
        this.userAge = paramUserAge;
    }

    @Override
    public final void onUploadFailed() {
        Toast.makeText(this.userAge, "年龄上传失败,请重新上传", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onConnectStateChanged(ConnectUtils.CONNECTSTATE state) {
        if (state == ConnectUtils.CONNECTSTATE.CONNECT_200) {
            return;
        }
        if (state == ConnectUtils.CONNECTSTATE.CONNECT_600) {
            Toast.makeText(this.userAge, "年龄修改失败", Toast.LENGTH_SHORT).show();
        }
    }
}
