package com.ralvalix.jkezt.callback;

/**
 * Progress callback.
 */
public interface ProgressCallback {
    /**
     * Call when progress changed.
     * @param progress the new progress value
     */
    void onProgress(int progress);
}
