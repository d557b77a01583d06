/*
 * Translates the result of the request that PasswordResetApi.resetPassword posts into a
 * CONNECTSTATE for a ResetStateListener. Transport errors become CONNECT_ERROR, and a finished
 * response is matched on its code string.
 */
package com.ralvalix.jkezt.password;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

final class ResetPasswordCallback implements ConnectListener {
    final ResetStateListener listener;

    ResetPasswordCallback(ResetStateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onError(ConnectStatus status, Exception e) {
        if(this.listener != null) {
            this.listener.onStateChanged(CONNECTSTATE.CONNECT_ERROR);
        }

    }

    /**
     * Only 200, 601 and 602 reach the listener, each as the constant with the same number. A null
     * code, or any other code such as 603, produces no call at all.
     */
    @Override
    public final void onFinish(ConnectStatus status, ResponseData data) {
        String code = data.getCode();
        if(code == null) {
            return;
        }
        if(code.equals("200")) {
            if(this.listener != null) {
                this.listener.onStateChanged(CONNECTSTATE.CONNECT_200);
            }
        }
        else if(code.equals("601")) {
            if(this.listener != null) {
                this.listener.onStateChanged(CONNECTSTATE.CONNECT_601);
            }
        }
        else if(code.equals("602") && this.listener != null) {
            this.listener.onStateChanged(CONNECTSTATE.CONNECT_602);
        }

    }
}
