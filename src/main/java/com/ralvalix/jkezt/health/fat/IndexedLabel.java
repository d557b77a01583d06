/*
 * Immutable pairing of an int index with a text label; neither value can change after
 * construction.
 */
package com.ralvalix.jkezt.health.fat;

public final class IndexedLabel {
	private int index;
	private String label;

	public IndexedLabel(int index, String label) {
		this.index = index;
		this.label = label;
	}

	public final int getIndex() {
		return this.index;
	}

	public final String getLabel() {
		return this.label;
	}
}
