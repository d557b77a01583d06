/*
 * Presents a choice between switching account and leaving the app; each row gets a listener that
 * highlights its icon and text, closes this screen and opens the next one. Touches that no child
 * view handles close the screen instead.
 */
package com.ralvalix.jkezt.leftmenu.exit;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 退出登录
 */
public class ExitLogin extends Activity {

	/**
	 * Package-visible so the two row listeners can swap in the focused icon and recolor the text
	 * before finishing.
	 */
	ImageView changeModeIcon, exitIcon;
	TextView changeModeText, exitText;
	
	static final int HIGHLIGHT_COLOR = Color.rgb(51, 133, 255);// 高亮文字的颜色
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {// 选择切换帐号或退出app
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ls_jkez_exit_login);

		changeModeIcon = (ImageView) findViewById(R.id.iv_changemo);
		changeModeText = (TextView) findViewById(R.id.tv_changemo);
		exitIcon = (ImageView) findViewById(R.id.iv_exit);
		exitText = (TextView) findViewById(R.id.tv_exit);
		
		// 切换模式按钮
		RelativeLayout mode = (RelativeLayout) findViewById(R.id.rl_1);
		mode.setOnClickListener(new ExitLoginChangeModeListener(this));

        RelativeLayout exit = (RelativeLayout) findViewById(R.id.rl_2);// 退出app
        exit.setOnClickListener(new ExitLoginExitListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {// 点击界面中其他地方关闭当前活动
		// Activity.onTouchEvent only sees touches no view consumed, so any such event, not just a
		// tap-up, ends this screen.
		finish();
		AnimationHelper.slideInFromLeft(this);
		return super.onTouchEvent(event);
	}
}
