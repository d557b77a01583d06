/*
 * Back button handler for the feedback screen: closes it and plays the slide-from-left transition.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class FeedBackBackListener implements View.OnClickListener {
		final FeedBack feedBack;

		FeedBackBackListener(FeedBack activity) {
			this.feedBack = activity;
		}

		public final void onClick(View view) {
			this.feedBack.finish();// 关闭当前页面
			AnimationHelper.slideInFromLeft(this.feedBack);
		}
	}
