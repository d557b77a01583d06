/*
 * Connection listener for a feedback upload that turns the server reply into a FeedBackCallback
 * call, and skips every call when the callback is null.
 */
package com.ralvalix.jkezt.leftmenu.setting.feedback;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

final class FeedBackConnectListener implements ConnectListener {
    final FeedBackRequest request;
    final FeedBackCallback callback;

    FeedBackConnectListener(FeedBackRequest request, FeedBackCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onError(ConnectStatus connectState, Exception e) {
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public final void onFinish(ConnectStatus connectState,
                               ResponseData protocol) {
        // Mapping: a transport error or a missing code gives onError, "200" gives CONNECT_200, and
        // any other code, such as "500", gives CONNECT_600.
        if (protocol.getCode() == null) {
            if (callback != null) {
                callback.onError();
            }
        } else {
            // equals is called on the code only after the null check above, so a missing code
            // cannot throw here.
            if (protocol.getCode().equals("200")) {
                if (callback != null) {
                    callback.onResult(CONNECTSTATE.CONNECT_200);
                }
            } else {
                if (callback != null) {
                    callback.onResult(CONNECTSTATE.CONNECT_600);
                }
            }
        }
    }
}
