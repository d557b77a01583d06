/*
 * Shows a list of measurement time slots: before meal, after meal, bedtime and early morning. Each
 * row has its own listener class, the all-day row is hidden, and a cancel option is offered. start
 * opens this activity for result with request code 1, which BsInput.handleResult reads as a slot
 * reply under the "BsOtherType" extra. Page and session analytics are reported only while
 * AppState.analyticsEnabled is set.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.umeng.analytics.MobclickAgent;

/**
 *
 * 设置血糖时间类型的类
 */
public class BsInputTimeType extends Activity {
	/**
	 * The context must be an Activity. requestType is not read, and the code is fixed at 1 so that
	 * BsInput's handler routes the reply.
	 */
	public static void start(final Context context, int requestType) {
		Intent intent = new Intent(context, BsInputTimeType.class);
		((Activity) context).startActivityForResult(intent, 1);
		// Runs after the launch call, on the calling activity.
		AnimationHelper.slideInFromBottom(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bs_other_type);
		RelativeLayout rl_bmeal = (RelativeLayout) findViewById(R.id.rl_bmeal);// 餐前
		rl_bmeal.setOnClickListener(new BsTimeTypeBeforeMealListener(this));
		// 餐后
		RelativeLayout ameal_layout = (RelativeLayout) findViewById(R.id.rl_ameal);
		ameal_layout.setOnClickListener(new BsTimeTypeAfterMealListener(this));
		// 临睡前
		RelativeLayout rl_bsleep = (RelativeLayout) findViewById(R.id.rl_bsleep);
		rl_bsleep.setOnClickListener(new BsTimeTypeBedtimeListener(this));

		// 凌晨
		RelativeLayout rl_earlymorning = (RelativeLayout) findViewById(R.id.rl_earlymorning);
		rl_earlymorning.setOnClickListener(new BsTimeTypeDawnListener(this));
		RelativeLayout rl_allday = (RelativeLayout) findViewById(R.id.rl_allday);
		// The all-day choice is hidden, which leaves four selectable slots.
		rl_allday.setVisibility(View.GONE);
		TextView tv_cancle = (TextView) findViewById(R.id.tv_cancel);
		tv_cancle.setOnClickListener(new BsTimeTypeCancelListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page end is logged before the session pause, the reverse of the order in onResume,
		// under the same page name "BsOtherType".
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageEnd("BsOtherType");
			MobclickAgent.onPause(BsInputTimeType.this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageStart("BsOtherType");
			MobclickAgent.onResume(BsInputTimeType.this);
		}
	}
}
