/*
 * Dispatches a tapped settings row by the SETTYPE of the SetData at that position: most types open
 * their activity, the cache type shows a confirm prompt carrying a CacheClearTask, and the message
 * type does nothing.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.jkezt.PromptBox;
import com.ralvalix.jkezt.leftmenu.usercenter.ChangePwd;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

final class SettingItemClickListener implements AdapterView.OnItemClickListener {
		final Setting setting;

		SettingItemClickListener(Setting activity) {
			this.setting = activity;
		}

		public final void onItemClick(AdapterView parent, View view, int position, long id) {
			// Setting fills this raw list only with SetData objects, so this cast holds for every
			// row built there.
			SetData setData = (SetData) this.setting.settingItems.get(position);

			if (SetData.SETTYPE.CHANGE_PWD == setData.getType()) {
				ActivityStarter.startActivity(this.setting, ChangePwd.class);
			} else if (SetData.SETTYPE.MESSAGE_SET == setData.getType()) {
				// 消息设置不跳转
			} else if (SetData.SETTYPE.FEED_BACK == setData.getType()) {
				ActivityStarter.startActivity(this.setting, FeedBack.class);
			} else if (SetData.SETTYPE.VERSION_UPDATE == setData.getType()) {
				ActivityStarter.startActivity(this.setting, CheckNewVersion.class);
			} else if (SetData.SETTYPE.GUIDE_PAGE == setData.getType()) {
				ActivityStarter.startActivity(this.setting, ViewPagerShow.class);
			} else if (SetData.SETTYPE.ABOUT == setData.getType()) {
				ActivityStarter.startActivity(this.setting, VersionInfo.class);
			} else if (SetData.SETTYPE.CACHES == setData.getType()) {// 清除图片缓存
				PromptBox.show(setting, "\u6e05\u9664\u7f13\u5b58", "\u786e\u5b9a\u6e05\u9664\u7f13\u5b58?",
						new CacheClearTask(this.setting));
			}
			// Runs after every branch, including the prompt and the no-op case, so the
			// slide-from-right transition is requested on each tap.
			AnimationHelper.slideInFromRight(setting);
		}
	}
