/*
 * Holds a final FatThreadView reference plus mutable max and min floats; the byte constructor
 * argument is not used.
 */
package com.ralvalix.jkezt.draw;

final class FatViewState {

	final FatThreadView view;
	float maxValue;
    float minValue;

	private FatViewState(FatThreadView view) {
		this.view = view;
	}

	FatViewState(FatThreadView view, byte ignored) {
		this(view);
	}
}
