package com.ralvalix.jkezt.healthset;

/**
 * Receives the server time string, which may be null, or a failure message.
 */
public interface SystemTimeListener {
    void onSystemTime(String str);

    void onSystemTimeError(String str);
}
