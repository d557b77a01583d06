/*
 * Declares the callback that receives the connection state of password requests.
 */
package com.ralvalix.jkezt.password;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

public interface ResetStateListener {
    void onStateChanged(CONNECTSTATE state);
}
