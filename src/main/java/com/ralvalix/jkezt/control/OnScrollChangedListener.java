/*
 * Declares a single no-argument callback, onScrollChanged, for implementers.
 */
package com.ralvalix.jkezt.control;

public interface OnScrollChangedListener {
	public void onScrollChanged();
}
