/*
 * Opens BpOtherType from BpTread on click, passing 0 as its second argument.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.View;

/** 打开其他方式监听器。 */
final class BpOtherTypeClickListener implements View.OnClickListener {
	BpOtherTypeClickListener(BpTread activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		BpOtherType.start(activity, 0);
	}

	final BpTread activity;
}
