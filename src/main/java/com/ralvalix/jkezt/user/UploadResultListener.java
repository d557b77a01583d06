/*
 * Translates a server response into UploadCallback calls. Code "200" gives CONNECT_200, "600"
 * gives CONNECT_600, and a null code or a connection error gives onUploadFailed. A null callback
 * silences all of them.
 */
package com.ralvalix.jkezt.user;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils;

final class UploadResultListener implements ConnectListener {
    final UserInfoUploader uploader;
    final UploadCallback listener;

    UploadResultListener(UserInfoUploader paramUserInfoUploader, UploadCallback paramUploadCallback) {
        this.uploader = paramUserInfoUploader;
        this.listener = paramUploadCallback;
    }

    @Override
    public final void onError(ConnectUtils.ConnectStatus paramConnectStatus, Exception paramException) {
        // Errors are reported in the same way as a missing code; the status and the exception are
        // not passed on.
        if (this.listener != null) {
            this.listener.onUploadFailed();
        }
    }

    @Override
    public final void onFinish(ConnectUtils.ConnectStatus paramConnectStatus, ResponseData paramResponseData) {
        String code = paramResponseData.getCode();
        if (code != null) {
            if (code.equals("200")) {
                if (this.listener != null) {
                    this.listener.onConnectStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_200);
                }
            } else if ((code.equals("600")) && (this.listener != null)) {
                this.listener.onConnectStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_600);
            }
        } else if (this.listener != null) {
            this.listener.onUploadFailed();
        }
    }
}
