/*
 * Holds the title and content views of one input row so that a recycled row need not look them up
 * again.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.widget.TextView;

final class BpInputListViewHolder {
	
	BpInputListViewHolder(BpInput owner) {
		super();
		this.owner = owner;
	}

	final BpInput owner;

	TextView title;
	TextView content;
	
	
}
