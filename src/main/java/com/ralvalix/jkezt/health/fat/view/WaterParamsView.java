package com.ralvalix.jkezt.health.fat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.health.fat.FatViewUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;

/**
 * 体内水分：按年龄及性别分三段
 */
public class WaterParamsView extends LinearLayout {

	private LinearLayout numberLayout;
	private LinearLayout colorLayout;
	LinearLayout resultLayout;
	private TextView clickView;
	private TextView statusView;
	private TextView warn1View;
	private TextView warn2View;
	private TextView warn3View;
	private TextView warn4View;
	private TextView pointerView;
	RaiseNumberAnimTextView weightView;

	float water;

	int level;
	boolean expanded = false;
	int offset;

	int width;
	int step;
	int halfStep;

	public WaterParamsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		View view = View.inflate(context, R.layout.ls_jkez_fat_params, null);

		((TextView) view.findViewById(R.id.tv_title)).setText("水分含量");
		((TextView) view.findViewById(R.id.tv_unit)).setText("%");
		numberLayout = (LinearLayout) view.findViewById(R.id.num);
		colorLayout = (LinearLayout) view.findViewById(R.id.color);
		resultLayout = (LinearLayout) view.findViewById(R.id.ll_result);
		clickView = (TextView) view.findViewById(R.id.click);
		statusView = (TextView) view.findViewById(R.id.tv_status);
		warn1View = (TextView) view.findViewById(R.id.tv_warn1);
		warn2View = (TextView) view.findViewById(R.id.tv_warn2);
		warn3View = (TextView) view.findViewById(R.id.tv_warn3);
		warn4View = (TextView) view.findViewById(R.id.tv_warn4);
		pointerView = (TextView) view.findViewById(R.id.pointer);
		weightView = (RaiseNumberAnimTextView) view.findViewById(R.id.tv_weight);

		weightView.setShowType(ShowType.FLOAT_ONE);
		resultLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new WaterParamsLayoutListener(this));
		showPointer(expanded, 0);
		view.findViewById(R.id.ll_params_content).setOnClickListener(
				new WaterParamsClickListener(this));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		addView(view, params);
	}

	final void showPointer(boolean expanded, int offset) {
		if (expanded) {
			TranslateAnimation animation = new TranslateAnimation(0, offset, 0, 0);
			animation.setDuration(1500);
			animation.setFillAfter(true);

			pointerView.setVisibility(View.VISIBLE);
			numberLayout.setVisibility(View.VISIBLE);
			colorLayout.setVisibility(View.VISIBLE);

			pointerView.setAnimation(animation);
			clickView.setBackgroundResource(R.drawable.ls_jkez_point_up);
		} else {
			numberLayout.setVisibility(View.GONE);
			colorLayout.setVisibility(View.GONE);
			pointerView.setVisibility(View.GONE);
			clickView.setBackgroundResource(R.drawable.ls_jkez_point_down);
		}
	}

	public final int getLevel() {
		return level;
	}

	public void setWater(double water) {
		this.water = (float) water;
		weightView.setNumberWithAnim(this.water);
	}

	public void setParams(double water, int age, int sex) {
		this.water = (float) water;
		level = HealthScore.scoreByAgeSexRange((float) water, age, sex);
		int[] bounds;
		if (sex == 1) {
			bounds = age <= 30 ? new int[] { 53, 67 } : age <= 39 ? new int[] { 52, 66 }
					: age <= 49 ? new int[] { 51, 65 } : age <= 60 ? new int[] { 50, 64 } : new int[] { 41, 55 };
		} else {
			bounds = age <= 30 ? new int[] { 47, 57 } : age <= 39 ? new int[] { 46, 56 }
					: age <= 49 ? new int[] { 45, 55 } : age <= 60 ? new int[] { 44, 54 } : new int[] { 40, 48 };
		}
		showLevel("" + bounds[0], "" + bounds[1]);
	}

	// 显示等级及其上下限
	private void showLevel(String low, String high) {
		switch (level) {
		case 1:
			statusView.setText("不足");
			break;
		case 2:
			statusView.setText("标准");
			break;
		case 3:
			statusView.setText("优");
			break;
		default:
			statusView.setText("无效");
			break;
		}
		statusView.setTextColor(FatViewUtils.levelColor(level));
		warn1View.setText(low);
		warn2View.setText(high);
		warn3View.setText("");
		warn4View.setText("");
	}
}
