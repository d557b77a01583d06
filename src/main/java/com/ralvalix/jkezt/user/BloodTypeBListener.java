/*
 * Click handler for one blood type button that passes its screen and the fixed type "B" to
 * UserBlood.selectBloodType.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

final class BloodTypeBListener implements View.OnClickListener {

	final UserBlood bloodActivity;
	// 构造函数
	BloodTypeBListener(UserBlood activity) {
		this.bloodActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		//传递选择血型：B
		UserBlood.selectBloodType(this.bloodActivity, "B");
	}
}
