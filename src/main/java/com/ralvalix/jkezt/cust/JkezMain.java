/*
 * Static entry points for a host app. initSDK replaces the shared AppState user and model objects,
 * loads stored settings and user prefs, and schedules StartupTask one second later when a network
 * is connected. The other methods write AppState flags or saved user prefs.
 */
package com.ralvalix.jkezt.cust;

import android.content.Context;
import android.os.Handler;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.healthset.HealthSetStore;
import com.ralvalix.jkezt.healthset.LoginInfoStore;
import com.ralvalix.jkezt.model.ModelHolder;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.utils.NetworkUtils;

/**
 * 
 * 
 *         用于客户方的入口
 * 
 */
public class JkezMain {

	/**
	 * 启动sdk
	 * 
	 * @param c
	 */
	public static void initSDK(Context c) {
		AppState.userInfo = new UserInfo2();
		AppState.modelHolder = new ModelHolder();
		HealthSetStore.loadLocalSettings(c);
		LoginInfoStore li = new LoginInfoStore(c);
		li.loadUserPrefs();
		li.fetchUserInfo(null);
		// 如果有网络，则延迟执行启动任务
		if (NetworkUtils.isNetworkConnected(c)) {
			// new Handler() binds to the calling thread's Looper, so initSDK must be called on a
			// thread that has one, such as the main thread.
			new Handler().postDelayed(new StartupTask(c), 1000);
		}
	}

	/**
	 * 设置用户信息
	 * 
	 * @param c
	 * @param age
	 *            用户年龄
	 * @param current
	 *            用户体重
	 * @param goal
	 *            用户目标体重
	 */
	public static void setUser(Context c, int age, int current, int goal) {
		LoginInfoStore.saveUserPrefs(c, AppState.userInfo.getHeight(), AppState.userInfo.getSex(), age);
	}

	public static void setDebug(boolean value) {
		AppState.debugMode = value;
	}
	
	public static void setShowUserView(boolean showUserView)
	{
		AppState.showUserCenter = showUserView;
	}
}
