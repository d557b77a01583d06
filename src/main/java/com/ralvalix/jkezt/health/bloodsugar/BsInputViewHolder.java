/*
 * Caches a list row's title and content TextViews, so BsInputAdapter can refill recycled rows
 * without looking them up again.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.widget.TextView;

/**
 * 输入界面ListView的ViewHolder对象
 * 
 */
final class BsInputViewHolder {

	TextView titleView;
	TextView contentView;

	final BsInput activity;

	BsInputViewHolder(final BsInput activity) {
		this.activity = activity;
	}
}
