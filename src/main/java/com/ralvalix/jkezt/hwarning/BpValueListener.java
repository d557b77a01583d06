/*
 * Callback receiving the three integers confirmed in BpInputDialog, in wheel order.
 */
package com.ralvalix.jkezt.hwarning;

public interface BpValueListener {

	public void onValuesSelected(int first,int second,int third);

}
