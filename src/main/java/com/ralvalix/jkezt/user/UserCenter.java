/*
 * Builds three fragments in a fixed order and hands them, with the content frame and the tab radio
 * group, to FragmentSwitcher. The back text and selection changes go to listeners bound to this
 * activity.
 */
package com.ralvalix.jkezt.user;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvalix.jkezt.ChangePwd;
import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.control.FragmentSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心：个人信息、修改密码、版本信息三个标签页
 */
public class UserCenter extends FragmentActivity {
	TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_user_center);
		titleView = (TextView) findViewById(R.id.tv_title);
		((TextView) findViewById(R.id.tv_back)).setOnClickListener(new UserCenterCloseListener(this));
		// Raw List of the fragments, in the order passed to the switcher.
		List fragments = new ArrayList();
		fragments.add(new Userinfo());
		fragments.add(new ChangePwd());
		fragments.add(new VersionInfo());
		FragmentSwitcher switcher = new FragmentSwitcher(this, fragments, R.id.fl_content, (RadioGroup) findViewById(R.id.rg_tab), 0);
		// The switcher is kept only as a local; this listener is its link back to the screen.
		switcher.setListener(new UserCenterSelectionListener(this));
	}
}
