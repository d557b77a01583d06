/*
 * Receives two picked values as strings, passed in cholvalue, hdlvalue order.
 */
package com.ralvalix.jkezt.hwarning;

public interface ValueSelectedCallback {
    void onValuesSelected(String cholvalue, String hdlvalue);
}
