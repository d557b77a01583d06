/*
 * Opens BpOtherTypeLandscape from BpTreadLandscape on click, passing 0 as its second argument.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.View;

/** 打开其他测量方法监听器。 */
final class BpLandscapeOtherTypeListener implements View.OnClickListener {
	BpLandscapeOtherTypeListener(BpTreadLandscape activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		BpOtherTypeLandscape.start(activity, 0);
	}

	final BpTreadLandscape activity;
}
