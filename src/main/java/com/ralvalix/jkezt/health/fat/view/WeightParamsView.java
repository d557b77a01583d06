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
 * 人体体重：按体质指数分五段
 */
public class WeightParamsView extends LinearLayout {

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

	float weight;

	int level;
	boolean expanded = false;
	int offset;

	int width;
	int step;
	int halfStep;

	public WeightParamsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		View view = View.inflate(context, R.layout.ls_jkez_fat_params, null);

		((TextView) view.findViewById(R.id.tv_title)).setText("体重");
		((TextView) view.findViewById(R.id.tv_unit)).setText("kg");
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
				new WeightParamsLayoutListener(this));
		showPointer(expanded, 0);
		view.findViewById(R.id.ll_params_content).setOnClickListener(
				new WeightParamsClickListener(this));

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

	public void setWeight(double weight) {
		this.weight = (float) weight;
		weightView.setNumberWithAnim(this.weight);
	}

	// 体重的等级随BMI，分段点为BMI 18.5/24/27/30 对应的体重
	public void setBMI(double bmi) {
		if (bmi == 0) {
			return;
		}
		level = HealthScore.classifyBmi((float) bmi);
		switch (level) {
		case 1:
			statusView.setText("偏瘦");
			break;
		case 2:
			statusView.setText("正常");
			break;
		case 3:
			statusView.setText("偏胖");
			break;
		case 4:
			statusView.setText("肥胖");
			break;
		case 5:
			statusView.setText("重度肥胖");
			break;
		default:
			break;
		}
		statusView.setTextColor(FatViewUtils.levelColor(level));
		double square = weight / bmi;
		warn1View.setText(String.format("%.1f", 18.5 * square));
		warn2View.setText(String.format("%.1f", 24.0 * square));
		warn3View.setText(String.format("%.1f", 27.0 * square));
		warn4View.setText(String.format("%.1f", 30.0 * square));
	}
}
