/*
 * Passed to the success prompt; onStart closes the feedback screen and onEnd does nothing.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import com.ralvalix.jkezt.callback.ActionCallback;

final class FeedBackDialogListener implements ActionCallback {
		final FeedBack feedBack;

		FeedBackDialogListener(FeedBack activity) {
			this.feedBack = activity;
		}

		public final void onStart() {
			this.feedBack.finish();
		}

		public final void onEnd() {
		}
	}
