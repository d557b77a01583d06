/*
 * Click handler for one blood type button that passes its screen and the fixed type "O" to
 * UserBlood.selectBloodType.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

final class BloodTypeOListener implements View.OnClickListener {

	final UserBlood bloodActivity;
	// 构造函数
	BloodTypeOListener(UserBlood activity) {
		this.bloodActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		//传递选择血型：O
		UserBlood.selectBloodType(this.bloodActivity, "O");
	}
}
