package com.ralvalix.jkezt.callback;

import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

/**
 * Receives the outcome of a server request.
 */
public interface ConnectListener {

    /**
     * Request finished.
     *
     * @param status The state that the connection has reached.
     * @param data   The data from the server.
     */
    void onFinish(ConnectStatus status, ResponseData data);

    /**
     * Request failed.
     *
     * @param status The state that the connection has reached.
     * @param ex     The error that occurred.
     */
    void onError(ConnectStatus status, Exception ex);
}
