package com.ralvalix.jkezt.callback;

/**
 * Normal callback, the result is either failed or success.
 */
public interface ResultCallback {

    /**
     * call when it failed.
     */
    void onFailed();

    /**
     * call when it done.
     */
    void onSuccess();
}
