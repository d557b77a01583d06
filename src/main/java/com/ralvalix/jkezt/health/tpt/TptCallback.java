/*
 * Receives the outcome of a temperature upload or load: the processed record on success, or a
 * connection state otherwise.
 */
package com.ralvalix.jkezt.health.tpt;

import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.List;

public interface TptCallback {
    void onDataReady(List manager, TptData data);

    void onStateChanged(ConnectUtils.CONNECTSTATE state);
}
