/*
 * Click handler for one blood type button that passes its screen and the fixed type "A" to
 * UserBlood.selectBloodType.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

//people's blood group listener
final class BloodTypeAListener implements View.OnClickListener {

	final UserBlood bloodActivity;
	// 构造函数
	BloodTypeAListener(UserBlood activity) {
		this.bloodActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		//传递选择血型：A
		UserBlood.selectBloodType(this.bloodActivity, "A");
	}
}
