/*
 * Routes taps on MainMenu's list to screens according to each item's menu type. A tap is handled
 * only when the app key is valid and an account exists; after every handled tap,
 * MainMenu.postDelayedTask is called.
 */
package com.ralvalix.jkezt;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.healthinfo.view.HealthInfoActitivty;
import com.ralvalix.jkezt.leftmenu.exit.ExitApp;
import com.ralvalix.jkezt.leftmenu.setting.Setting;
import com.ralvalix.jkezt.leftmenu.usercenter.UserInfo;
import com.ralvalix.jkezt.menulist.MenuListData;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.hwarning.HealthWarning;

final class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
	final MainMenu menu;

	MainMenuItemClickListener(MainMenu mainMenu) {
		menu = mainMenu;
	}

	/**
	 * 首页菜单点击监听器
	 */
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// AppKeyCheckListener sets this flag from the key check response. Until it becomes true,
		// every tap only shows this toast.
		if (!AppState.appKeyValid) {
			Toast.makeText(menu, "请核对APPKEY", Toast.LENGTH_SHORT).show();
		} else if (AppState.userInfo.getAccount() == null) {
			Toast.makeText(menu, "请先注册", Toast.LENGTH_SHORT).show();
		} else {

			// Position indexes menu.menuItems directly, so the list rows and menuItems must be in
			// the same order, with no header row.
			MenuListData data = (MenuListData) menu.menuItems.get(position);
			// Each matched branch starts its target screen and then plays the slide-from-right
			// transition. A type that matches no branch goes straight to postDelayedTask.
			if (MenuListData.MENUTYPE.USER_INFO == data.getMenuType()) {

				// 个人中心
				if (AppState.userInfo.getAccount() == null) {
					ActivityStarter.startActivity(menu, Login.class);
				} else {
					ActivityStarter.startActivity(menu, UserInfo.class);
				}

				AnimationHelper.slideInFromRight(menu);
			} else if (MenuListData.MENUTYPE.HEALTH_INFO == data.getMenuType()) {
				// 健康资讯
				ActivityStarter.startActivity(menu, HealthInfoActitivty.class);
				AnimationHelper.slideInFromRight(menu);
			} else if (MenuListData.MENUTYPE.HEALTH_SG == data.getMenuType()) {
				// 健康设定
				if (AppState.userInfo.getAccount() == null) {
					ActivityStarter.startActivity(menu, Login.class);
				} else {
					ActivityStarter.startActivity(this.menu, HealthWarning.class);
				}

				AnimationHelper.slideInFromRight(menu);
			} else if (MenuListData.MENUTYPE.CHANGE_MO == data.getMenuType()) {
				// 切换账号
				if (AppState.userInfo.getAccount() == null) {
					ActivityStarter.startActivity(menu, Login.class);
				} else {
					// Switching accounts opens AccountList, where the search and focus listeners
					// reload the shown accounts from the store.
					ActivityStarter.startActivity(menu, AccountList.class);
				}

				AnimationHelper.slideInFromRight(menu);
			} else if (MenuListData.MENUTYPE.OTHER_SET == data.getMenuType()) {
				// 其他设定
				if (AppState.userInfo.getAccount() == null) {
					ActivityStarter.startActivity(menu, Login.class);
				} else {
					ActivityStarter.startActivity(this.menu, Setting.class);
				}

				AnimationHelper.slideInFromRight(menu);
			} else if (MenuListData.MENUTYPE.EXIT == data.getMenuType()) {
				// 退出
				ActivityStarter.startActivity(menu, ExitApp.class);
				AnimationHelper.slideInFromRight(menu);
			}

			// Runs for every menu type, including types with no branch above, but not when either
			// toast stopped the tap.
			MainMenu.postDelayedTask(menu);
		}

	}
}
