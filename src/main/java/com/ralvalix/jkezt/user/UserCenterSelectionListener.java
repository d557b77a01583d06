/*
 * Retitles the user center when a tab is chosen: tab 0 shows personal info, tab 1 change password
 * and tab 2 version info.
 */
package com.ralvalix.jkezt.user;

import com.ralvalix.jkezt.control.SelectionListener;

final class UserCenterSelectionListener extends SelectionListener {
	final UserCenter center;

	UserCenterSelectionListener(UserCenter center) {
		this.center = center;
	}

	@Override
	public void onTabSelected(int index) {
		// Any index other than 0, 1 or 2 leaves the current title as it is.
		if (0 == index) {
			this.center.titleView.setText("个人信息");
		} else if (1 == index) {
			this.center.titleView.setText("修改密码");
		} else if (2 == index) {
			this.center.titleView.setText("版本信息");
		}
	}

}
