/*
 * Holds a final FatThreadView reference plus mutable max and min floats; the byte constructor
 * argument is not used.
 */
package com.ralvalix.jkezt.draw;

final class FatViewHolder {

	final FatThreadView view;
	float maxValue;
    float minValue;

	private FatViewHolder(FatThreadView view) {
		this.view = view;
	}

	FatViewHolder(FatThreadView view, byte ignored) {
		this(view);
	}
}
