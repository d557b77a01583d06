/*
 * Plain holder for a float value and an int count, tied to a BsInput. The value starts at 0f and
 * the count at 0.
 */
package com.ralvalix.jkezt.health.bloodsugar;

/**
 * 输入记录Slot对象
 * 
 */
final class BsInputSlot {

	private int count;
	final BsInput activity;
	private float value;

	private BsInputSlot(final BsInput activity) {
		this.activity = activity;
		this.value = 0f;
	}

	/**
	 * Package-visible constructor that delegates to the private one. The byte argument is not
	 * read.
	 */
	BsInputSlot(final BsInput activity, final byte unused) {
		this(activity);
	}

	public final int getCount() {
		return count;
	}

	public final void setValue(final float value) {
		this.value = value;
	}

	public final void setCount(final int count) {
		this.count = count;
	}

	public final float getValue() {
		return value;
	}
}
