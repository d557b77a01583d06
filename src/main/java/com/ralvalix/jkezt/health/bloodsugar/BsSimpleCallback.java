/*
 * Reports the outcome of a request whose reply body is not needed. A "200" code gives onDataLoaded
 * with both arguments null, any other or null code gives CONNECT_600, and a transport error gives
 * CONNECT_ERROR.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import com.ralvalix.jkezt.utils.ConnectUtils;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;

/**
 * Minimal listener that fires the callback without requiring a response body.
 */
final class BsSimpleCallback implements ConnectListener {
    final BsLoadListener callback;

    BsSimpleCallback(BsLoadListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ConnectUtils.ConnectStatus state, Exception error) {
        if (callback != null) {
            callback.onStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
        }
    }

    @Override
    public final void onFinish(ConnectUtils.ConnectStatus state, ResponseData data) {
        String err = data.getCode();

        // On success listeners must accept a null list and a null record, because nothing from the
        // response is passed on.
        if (err != null && err.equals("200")) {
            if (callback != null) {
                callback.onDataLoaded(null, null);
            }
        } else {
            if (callback != null) {
                callback.onStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_600);
            }
        }
    }
}
