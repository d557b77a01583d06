package com.ralvalix.jkezt.callback;

/**
 * Callback for an action that has a start and an end.
 */
public interface ActionCallback {

    /**
     * Call when the start.
     */
    void onStart();

    /**
     * Call when the end.
     */
    void onEnd();
}
