/*
 * View holder that caches the title and content text views of one input-list row so they can be
 * reused.
 */
package com.ralvalix.jkezt.health.ua;

import android.widget.TextView;

/**
 * @ClassName: InputItemHolder 
 * @Description: TODO(UA数据输入列表项) 
 */
final class InputItemHolder {
	
	final UaInput activity;

	TextView titleView;
	
	TextView contentView;
	
	InputItemHolder(UaInput activity){
		this.activity = activity;
	}
}
