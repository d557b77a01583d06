/*
 * Closes the blood type screen and plays the from-up slide transition, which must directly follow
 * finish to apply.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class BloodFinishListener implements View.OnClickListener {

	final UserBlood bloodActivity;
	// 构造函数
	BloodFinishListener(UserBlood activity) {
		this.bloodActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.bloodActivity.finish();
		AnimationHelper
				.slideInFromUp(this.bloodActivity);
	}
}
