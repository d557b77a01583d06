/*
 * Receives a changed range; the upper bound comes first, then the lower.
 */
package com.ralvalix.jkezt.hwarning;

public interface WarningRangeListener {
	public void onRangeChanged(int max,int min);
}
