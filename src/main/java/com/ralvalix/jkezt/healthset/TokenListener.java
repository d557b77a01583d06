package com.ralvalix.jkezt.healthset;

/**
 * Called after a successful login with the password held in AppState.userInfo.
 */
public interface TokenListener {
    void onToken(String str);
}
