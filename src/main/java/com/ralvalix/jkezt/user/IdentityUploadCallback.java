/*
 * Shows toasts on the UserIdentity screen for an ID-number upload: a retry prompt when the upload
 * fails, a change-failed message for CONNECT_600, and nothing for CONNECT_200 or any other state.
 */
package com.ralvalix.jkezt.user;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils;

final class IdentityUploadCallback implements UploadCallback {
    final UserIdentity identity;

    IdentityUploadCallback(UserIdentity paramUserIdentity) {
        this.identity = paramUserIdentity;
    }

    @Override
    public final void onUploadFailed() {
        // The identity field serves as the Context for the toast, so the message appears over the
        // UserIdentity screen.
        Toast.makeText(this.identity, "身份证号码上传失败,请重新上传", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onConnectStateChanged(ConnectUtils.CONNECTSTATE paramCONNECTSTATE) {
        if (paramCONNECTSTATE == ConnectUtils.CONNECTSTATE.CONNECT_200) {
            return;
        }
        if (paramCONNECTSTATE == ConnectUtils.CONNECTSTATE.CONNECT_600) {
            Toast.makeText(this.identity, "身份证号码修改失败", Toast.LENGTH_SHORT).show();
        }
    }
}
