/*
 * Callback through which BloodSugarRangeDialog delivers the confirmed range, max first.
 */
package com.ralvalix.jkezt.hwarning;

public interface BloodSugarRangeListener {

	public void onRangeSelected(float maxValue,float minValue);
}
