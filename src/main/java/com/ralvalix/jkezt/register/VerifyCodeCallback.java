/*
 * Translates the result of RegisterApi.requestVerifyCode into calls on a RegisterListener.
 * Transport errors call onFailed, and a finished response is matched on its code string.
 */
package com.ralvalix.jkezt.register;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

final class VerifyCodeCallback implements ConnectListener {
    final RegisterListener listener;

    VerifyCodeCallback(RegisterListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onError(ConnectStatus status, Exception e) {
        if(this.listener != null) {
            this.listener.onFailed();
        }

    }

    /**
     * Codes 200, 601 to 604, 610 and 611 map to the constant with the same number. A null code
     * returns early without onFailed, and any other code, such as 605, leaves the listener
     * uncalled.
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
        else if(code.equals("602")) {
            if(this.listener != null) {
                this.listener.onStateChanged(CONNECTSTATE.CONNECT_602);
            }
        }
        else if(code.equals("603")) {
            if(this.listener != null) {
                this.listener.onStateChanged(CONNECTSTATE.CONNECT_603);
            }
        }
        else if(code.equals("604")) {
            if(this.listener != null) {
                this.listener.onStateChanged(CONNECTSTATE.CONNECT_604);
            }
        }
        else if(code.equals("610")) {
            if(this.listener != null) {
                this.listener.onStateChanged(CONNECTSTATE.CONNECT_610);
            }
        }
        else if(code.equals("611") && this.listener != null) {
            this.listener.onStateChanged(CONNECTSTATE.CONNECT_611);
        }

    }
}
