/*
 * Caches the title and content views of one input-list row for reuse.
 */
package com.ralvalix.jkezt.health.chol;

import android.widget.TextView;

final class InputItemHolder
{
	TextView titleView;
	TextView contentView;
	final CholInput input;
	
	InputItemHolder(CholInput input)
	{
		this.input = input;
	}
}
