/*
 * Lets the user pick a measurement period from five choice rows or cancel, each row handled by its
 * own click class. start opens it for a result and slides it up from the bottom. The analytics
 * page name is reported in onResume and onPause while analytics is enabled.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 血糖测量时段选择
 */
public class BsOtherType extends Activity {
	/**
	 * Page name sent to analytics on resume and pause.
	 */
	private String tag = "BsOtherType";
	
	/**
	 * context must be an Activity or the cast throws ClassCastException. The choice returns to
	 * that activity's onActivityResult with requestCode, and the slide animation is applied after
	 * launch.
	 */
	public static void start(Context context, int requestCode) {
		{
			Intent intent = new Intent(context, BsOtherType.class);
			/** 启动activity以获取返回值 */
			((Activity) context).startActivityForResult(intent, requestCode);

			/** 从底部向上弹 */
			AnimationHelper.slideInFromBottom(context);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ls_jkez_bs_other_type);

		RelativeLayout layoutBmeal = (RelativeLayout) findViewById(R.id.rl_bmeal);
		layoutBmeal.setOnClickListener(new BsOtherTypeMealBeforeClick(this));

		RelativeLayout layoutAmeal = (RelativeLayout) findViewById(R.id.rl_ameal);
		layoutAmeal.setOnClickListener(new BsOtherTypeMealAfterClick(this));

		RelativeLayout layoutBsleep = (RelativeLayout) findViewById(R.id.rl_bsleep);
		layoutBsleep.setOnClickListener(new BsOtherTypeSleepClick(this));

		RelativeLayout layoutEarlyMorning = (RelativeLayout) findViewById(R.id.rl_earlymorning);
		layoutEarlyMorning.setOnClickListener(new BsOtherTypeEarlyMorningClick(this));

		RelativeLayout layoutAllDay = (RelativeLayout) findViewById(R.id.rl_allday);
		layoutAllDay.setOnClickListener(new BsOtherTypeAllDayClick(this));

		TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
		tvCancel.setOnClickListener(new BsOtherTypeCloseClick(this));

	}

	@Override
	protected void onPause() {

		super.onPause();
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageEnd(tag);
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageStart(tag); // 统计页面
			MobclickAgent.onResume(this); // 统计时长
		}
	}
}
