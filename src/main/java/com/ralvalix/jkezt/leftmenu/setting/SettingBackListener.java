/*
 * Back button handler for the settings screen: closes it and plays the slide-from-left transition.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class SettingBackListener implements View.OnClickListener {
		final Setting setting;

		SettingBackListener(Setting activity) {
			this.setting = activity;
		}

		public final void onClick(View view) {
			this.setting.finish();// 关闭当前页面
			AnimationHelper.slideInFromLeft(this.setting);
		}
	}
