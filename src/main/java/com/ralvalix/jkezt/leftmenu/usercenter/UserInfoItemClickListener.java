/*
 * Records the tapped row in UserInfo.selectedPosition before opening its editor, so later handlers
 * such as DateConfirmListener write back to that same row.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.view.View;
import android.widget.AdapterView;

// 列表项点击，打开对应的修改页面
final class UserInfoItemClickListener implements AdapterView.OnItemClickListener {
	final UserInfo userInfo;

	UserInfoItemClickListener(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.userInfo.selectedPosition = position;
		this.userInfo.openItemEditor(position);
	}
}
