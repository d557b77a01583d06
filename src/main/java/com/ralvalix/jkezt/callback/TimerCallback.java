/*
 * Declares a ready notification and a region change notification carrying four integers.
 */
package com.ralvalix.jkezt.callback;

public interface TimerCallback {

    void onReady();

    void onRegionChanged(int offset, int duration, int left, int right);
}
