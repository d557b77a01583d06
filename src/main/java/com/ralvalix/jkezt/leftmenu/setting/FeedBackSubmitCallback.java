/*
 * Receives the feedback request outcome; every path first dismisses the loading dialog, which
 * FeedBackSubmitListener has already created and shown. Errors and the CONNECT_600 state give a
 * short toast, any other state opens a prompt whose listener can close the screen.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.widget.Toast;

import com.ralvalix.jkezt.PromptBox;
import com.ralvalix.jkezt.leftmenu.setting.feedback.FeedBackCallback;
import com.ralvalix.jkezt.utils.ConnectUtils;

final class FeedBackSubmitCallback implements FeedBackCallback {
		final FeedBack feedBack;

		FeedBackSubmitCallback(FeedBack activity) {
			this.feedBack = activity;
		}

		public final void onError() {
			feedBack.loadingDialog.dismissProgress();
			Toast.makeText(feedBack, "\u63d0\u4ea4\u5931\u8d25", Toast.LENGTH_SHORT).show();
		}

		public final void onResult(ConnectUtils.CONNECTSTATE state) {
			feedBack.loadingDialog.dismissProgress();
			if (ConnectUtils.CONNECTSTATE.CONNECT_600 == state) {
				Toast.makeText(feedBack, "\u63d0\u4ea4\u5931\u8d25", Toast.LENGTH_SHORT).show();
			} else {
				PromptBox.show(feedBack, "\u63d0\u793a", "\u63d0\u4ea4\u6210\u529f,\u662f\u5426\u5173\u95ed\u5f53\u524d\u9875\u9762",
						new FeedBackDialogListener(this.feedBack));
			}

		}
	}
