/*
 * Declares the callback that receives registration and verification-code outcomes.
 */
package com.ralvalix.jkezt.register;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

public interface RegisterListener {
    void onFailed();

    void onStateChanged(CONNECTSTATE state);
}
