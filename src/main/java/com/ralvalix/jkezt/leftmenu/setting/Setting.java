/*
 * Settings screen: builds a fixed list of SetData rows, binds it through SettingListAdapter and
 * routes row taps to SettingItemClickListener. The clear-cache action calls back into
 * deleteRecursively and reports through cacheHandler, and the version row reflects the update flag
 * stored by VersionChecker.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.healthset.VersionChecker;
import com.ralvalix.jkezt.utils.AndroidVersion;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置主页面
 */
public class Setting extends Activity {

	private ListView listView;
	/**
	 * SettingItemClickListener looks rows up here by tapped position, so insertion order decides
	 * which action each position runs.
	 */
	List settingItems;
	private SettingListAdapter settingAdapter;

	@SuppressLint("HandlerLeak")
	Handler cacheHandler = new SettingHandler(this);

	/** 递归删除目录下的所有文件及子目录下所有文件 */
	public final void deleteRecursively(File dir) {
		// Missing paths are ignored. Children go before their directory: for a/ holding b.txt and
		// c/d.txt, b.txt, d.txt and c are removed before a. A null from listFiles is treated like
		// an empty folder.
		if (dir.exists()) {
			if (dir.isFile()) {
				dir.delete();// 删除文件
			} else if (dir.isDirectory()) {
				File[] files = dir.listFiles();// 遍历目录下所有的文件
				if (files == null || files.length == 0) {// 空文件夹
					dir.delete();// 删除空文件夹
				} else {
					for (File file : files) {// 把每个文件用这个方法进行迭代
						deleteRecursively(file);
					}
					dir.delete();// 子项删除后再删除文件夹本身
				}
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ls_jkez_setting);
		listView = (ListView) findViewById(R.id.listview);
		// 声明这个List集合
		settingItems = new ArrayList();

		// 为列表属性赋值
		settingItems.add(new SetData("\u4fee\u6539\u5bc6\u7801", 0, 1, null,
				SetData.SETTYPE.CHANGE_PWD, 0));
		settingItems.add(new SetData("\u6e05\u9664\u7f13\u5b58", 0, 1, null,
				SetData.SETTYPE.CACHES, 0));
		settingItems.add(new SetData("\u610f\u89c1\u53cd\u9988", 0, 1, null,
				SetData.SETTYPE.FEED_BACK, 1));
		// CheckVersionCallback clears this flag when it finds no newer version, so the row changes
		// only on the next creation of this screen.
		boolean update = new VersionChecker().getUpdateFlag(this);
		if (true == update) {// 有新版本时在版本更新项上显示提示
			settingItems.add(new SetData("\u7248\u672c\u66f4\u65b0", 1, 0,
					"\u5f53\u524d\u7248\u672c:" + AndroidVersion.getAppVersionName(this), SetData.SETTYPE.VERSION_UPDATE, 0));
		} else {
			settingItems.add(new SetData("\u7248\u672c\u66f4\u65b0", 0, 0,
					"\u5f53\u524d\u7248\u672c:" + AndroidVersion.getAppVersionName(this), SetData.SETTYPE.VERSION_UPDATE, 0));
		}
		settingItems.add(new SetData("\u5173\u4e8e", 0, 1, null, SetData.SETTYPE.ABOUT, 0));

		// 下面两行代码，用来创建ListViewAdapter
		settingAdapter = new SettingListAdapter(this, this);
		listView.setAdapter(settingAdapter);

		// 设置页面返回按钮
		TextView back = (TextView) findViewById(R.id.tv_back);
		back.setOnClickListener(new SettingBackListener(this));

		listView.setOnItemClickListener(new SettingItemClickListener(this));// 点击不同的选项卡分别跳转到相应的页面
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Page start and end share the name "Setting" and the same enabled check, keeping the
		// analytics calls paired.
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageEnd("Setting");
			MobclickAgent.onPause(this);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageStart("Setting");
			MobclickAgent.onResume(this);
		}
	}
}
