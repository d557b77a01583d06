/*
 * Handles the save button: it uploads only when checkDateTime accepts the current dateString and
 * timeString, and otherwise sends nothing.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

final class BsInputSaveListener implements View.OnClickListener {

	final BsInput activity;

	BsInputSaveListener(final BsInput activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.checkDateTime(activity.dateString,
				activity.timeString)) {
			activity.upload();
		}
	}
}
