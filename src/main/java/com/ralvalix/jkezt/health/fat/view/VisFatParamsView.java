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
 * 内脏脂肪等级：1 标准、2 警惕、3 危险
 */
public class VisFatParamsView extends LinearLayout {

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

	int visFat;

	int level;
	boolean expanded = false;
	int offset;

	int width;
	int step;
	int halfStep;

	public VisFatParamsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		View view = View.inflate(context, R.layout.ls_jkez_fat_params, null);

		((TextView) view.findViewById(R.id.tv_title)).setText("内脏脂肪");
		((TextView) view.findViewById(R.id.tv_unit)).setText("");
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

		weightView.setShowType(ShowType.INT);
		resultLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new VisFatParamsLayoutListener(this));
		showPointer(expanded, 0);
		view.findViewById(R.id.ll_params_content).setOnClickListener(
				new VisFatParamsClickListener(this));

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

	public void setVisfat(int visFat) {
		this.visFat = visFat;
		weightView.setNumberWithAnim(visFat);
		level = HealthScore.classifyCount(visFat);
		switch (level) {
		case 1:
			statusView.setText("标准");
			break;
		case 2:
			statusView.setText("警惕");
			break;
		case 3:
			statusView.setText("危险");
			break;
		default:
			statusView.setText("无效");
			break;
		}
		// 标准为绿色，警惕橙色，危险红色
		statusView.setTextColor(FatViewUtils.levelColor(level == 0 ? 0 : level + 1));
		warn1View.setText("8");
		warn2View.setText("14");
		warn3View.setText("");
		warn4View.setText("");
	}
}
