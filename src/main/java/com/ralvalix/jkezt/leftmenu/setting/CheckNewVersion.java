/*
 * Shows a version-check status screen: with no network it reports the problem at once, otherwise
 * after a two-second delay CheckVersionTask asks VersionChecker, and CheckVersionCallback writes
 * the outcome into statusText. The finished flag gates closing by touch until a result is shown.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.healthset.VersionChecker;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.NetworkUtils;

/**
 * 检查新版本
 */
public class CheckNewVersion extends Activity {
	VersionChecker versionChecker;
	TextView statusText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ls_jkez_check_new_version);

		statusText = (TextView) findViewById(R.id.tv_content);
		statusText.setText("\u6b63\u5728\u83b7\u53d6\u6700\u65b0\u7248\u672c\u4fe1\u606f");

		versionChecker = new VersionChecker();
		finished = false;// 为了防止在检查新版本的时候误点击执行退出方法,所以需要设置不允许点击退出,当检查新版本结束后再设置为可退出
		if(!NetworkUtils.isNetworkConnected(this)){// 先检查网络
			statusText.setText("\u8bf7\u5148\u68c0\u67e5\u7f51\u7edc");
			statusText.setTextColor(Color.rgb(255, 0, 0));
			finished = true;
		}else{
			Handler handler = new Handler();
			// The Handler is created on the UI thread, so the task runs there 2000 ms later.
			handler.postDelayed(new CheckVersionTask(this), 2000);
		}
			
	}

	boolean finished = false;

	/**
	 * Until finished is set by the no-network branch or by a callback result, touches pass through
	 * without closing.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if(finished){
			finish();
			AnimationHelper.slideInFromLeft(this);
		}
		return super.onTouchEvent(event);
	}
}
