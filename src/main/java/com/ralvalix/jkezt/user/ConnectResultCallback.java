/*
 * Turns a connection outcome into UploadCallback calls. A connection error, or any response code
 * other than "200", becomes onUploadFailed. Code "200" becomes onConnectStateChanged with
 * CONNECT_200. When the wrapped callback is null, every outcome is dropped.
 */
package com.ralvalix.jkezt.user;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils;

final class ConnectResultCallback implements ConnectListener {
    final UploadCallback listener;

    ConnectResultCallback(UploadCallback paramUploadCallback) {
        this.listener = paramUploadCallback;
    }

    @Override
    public final void onError(ConnectUtils.ConnectStatus paramConnectStatus, Exception paramException) {
        if (this.listener != null) {
            this.listener.onUploadFailed();
        }
    }

    @Override
    public final void onFinish(ConnectUtils.ConnectStatus paramConnectStatus, ResponseData paramResponseData) {
        String str = paramResponseData.getCode();
        // A null code fails the first test, so it is reported as a failure in the same way as any
        // other code that is not "200".
        if ((str != null) && (str.equals("200"))) {
            if (this.listener != null) {
                this.listener.onConnectStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_200);
            }
        } else if (this.listener != null) {
            this.listener.onUploadFailed();
        }
    }
}
