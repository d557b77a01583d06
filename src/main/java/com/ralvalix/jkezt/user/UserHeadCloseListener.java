package com.ralvalix.jkezt.user;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * Closes the avatar screen.
 */
final class UserHeadCloseListener implements View.OnClickListener {
	final UserHead head;

	UserHeadCloseListener(UserHead head) {
		this.head = head;
	}

	@Override
	public void onClick(View v) {
		this.head.finish();
		// This screen exits with a vertical slide, unlike the side slide of the other edit
		// screens.
		AnimationHelper.slideInFromUp(this.head);

	}

}
