/*
 * Receives the result of a profile upload: onUploadFailed for errors and onConnectStateChanged for
 * recognised server codes.
 */
package com.ralvalix.jkezt.user;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

public abstract interface UploadCallback {
    public abstract void onUploadFailed();

    public abstract void onConnectStateChanged(CONNECTSTATE paramCONNECTSTATE);
}
