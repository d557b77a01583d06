/*
 * Pairs a final BloodPressThreadView reference with mutable max and min float values; the byte
 * constructor argument is not used.
 */
package com.ralvalix.jkezt.draw;

final class BloodPressViewState {

	final BloodPressThreadView view;
	float maxValue;
    float minValue;

	private BloodPressViewState(BloodPressThreadView view) {
		this.view = view;
	}

	BloodPressViewState(BloodPressThreadView view, byte ignored) {
		this(view);
	}
}
