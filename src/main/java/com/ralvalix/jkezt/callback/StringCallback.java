package com.ralvalix.jkezt.callback;

/**
 * Receives a string result.
 */
public interface StringCallback {

    /**
     * Delivers the string result of the operation to the implementer.
     */
    void onResult(String result);
}
