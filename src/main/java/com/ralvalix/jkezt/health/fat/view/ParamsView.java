/*
 * Base for one expandable row of the body-fat report: it inflates a shared layout, sets the title
 * and unit, and keeps the value, status, four boundary labels, scale and pointer views for
 * subclasses to fill. A subclass animates its value on weightView, stores a grade in level and
 * writes the status and boundaries, either through showLevel for three-grade scales or directly.
 * showPointer shows or hides the number row, colour row and pointer together and swaps the arrow
 * background, and every row starts collapsed.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.health.fat.FatViewUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;

/**
 * 体脂报告中一项参数的视图（ls_jkez_fat_params）：数值、等级、分段上下限，点击展开指针
 */
public abstract class ParamsView extends LinearLayout {

	private LinearLayout numberLayout;
	private LinearLayout colorLayout;
	LinearLayout resultLayout;
	private TextView clickView;
	TextView statusView;
	TextView warn1View;
	TextView warn2View;
	TextView warn3View;
	TextView warn4View;
	private TextView pointerView;
	RaiseNumberAnimTextView weightView;

	/**
	 * Stays 0 until a subclass sets it, and showLevel shows 0 as the invalid status.
	 */
	int level;
	boolean expanded = false;
	int offset;

	int width;
	int step;
	int halfStep;

	ParamsView(Context context, AttributeSet attrs, String title, String unit, ShowType showType) {
		super(context, attrs);

		// Inflated without a parent, then attached at the end of the constructor with MATCH_PARENT
		// in both directions.
		View view = View.inflate(context, R.layout.ls_jkez_fat_params, null);

		((TextView) view.findViewById(R.id.tv_title)).setText(title);
		((TextView) view.findViewById(R.id.tv_unit)).setText(unit);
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

		weightView.setShowType(showType);
		showPointer(expanded, 0);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		addView(view, params);
	}

	/**
	 * Uses its arguments, not the expanded and offset fields, and stores neither, so callers must
	 * keep track of the state themselves.
	 */
	final void showPointer(boolean expanded, int offset) {
		if (expanded) {
			TranslateAnimation animation = new TranslateAnimation(0, offset, 0, 0);
			animation.setDuration(1500);
			// Keeps the pointer where the 1500 ms slide ends, so with offset 120 it stays 120 px
			// right of its layout position instead of jumping back.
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

	// 显示三段等级（不足、标准、优）及其上下限
	final void showLevel(String low, String high) {
		// Reads the level field, so the subclass must set it first; the last two labels are
		// cleared because three grades need only two boundaries.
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
