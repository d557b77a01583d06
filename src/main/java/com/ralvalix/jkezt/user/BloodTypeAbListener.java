/*
 * Click handler for one blood type button that passes its screen and the fixed type "AB" to
 * UserBlood.selectBloodType.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

final class BloodTypeAbListener implements View.OnClickListener {

	final UserBlood bloodActivity;
	// 构造函数
	BloodTypeAbListener(UserBlood activity) {
		this.bloodActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		//传递选择血型：AB
		UserBlood.selectBloodType(this.bloodActivity, "AB");
	}
}
