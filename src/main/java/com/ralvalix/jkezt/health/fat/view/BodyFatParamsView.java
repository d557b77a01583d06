/*
 * Displays a body-fat percentage as an animated one-decimal number, a status label coloured by
 * level, and four scale thresholds chosen by sex and age, beside a collapsible scale with a
 * pointer. The constructor inflates the layout, registers a BodyFatParamsLayoutListener on the
 * result area and a BodyFatParamsClickListener on the content area, and starts collapsed.
 * setBodyfat only stores and animates the number. setParams stores the value, scores it through
 * HealthScore and writes the status and thresholds but leaves the number alone, so both are needed
 * to refresh the whole view.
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
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.health.fat.FatViewUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;

public class BodyFatParamsView extends LinearLayout {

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

	float bodyFat;

	int level;
	boolean expanded = false;
	int offset;

	int minValue;
	int maxValue;
	int step;

	public BodyFatParamsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		View view = View.inflate(context, R.layout.ls_jkez_bodyfat_params, null);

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
		// bodyFat is still 0 here, so the number starts from zero.
		weightView.setNumberWithAnim(bodyFat);
		resultLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new BodyFatParamsLayoutListener(this));

		// expanded has just been set false, so the collapsed branch runs and the scale starts
		// hidden.
		if (expanded == false) {
			showPointer(expanded, 0);
		} else {
			showPointer(expanded, offset);
		}

		view.findViewById(R.id.ll_params_content).setOnClickListener(
				new BodyFatParamsClickListener(this));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		addView(view, params);
	}

	/**
	 * Expanding shows the scale and moves the pointer right by offset pixels over 1.5 s, keeping
	 * it at the end; e.g. offset 0 leaves it in place. Collapsing hides the number row, the colour
	 * bar and the pointer and points the arrow down.
	 */
	final void showPointer(boolean expanded, int offset) {
		if (expanded) {
			TranslateAnimation animation = new TranslateAnimation(0, offset, 0,
					0);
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

	public void setBodyfat(float bodyfat) {
		this.bodyFat = bodyfat;
		weightView.setNumberWithAnim(bodyfat);
	}

	public void setParams(float bodyfat, int age, int sex) {
		this.bodyFat = bodyfat;
		// The level is scored even for a zero value, so getLevel reports it, while the texts are
		// only rewritten for a non-zero value.
		level = HealthScore.scoreBodyFat(bodyfat, age, sex);
		if (bodyfat != 0) {
			// Levels 1 to 5 each set their own label; any other level keeps the old text yet is
			// still recoloured.
			switch (level) {
			case 1:
				statusView.setText("瘦");
				break;
			case 2:
				statusView.setText("标准");
				break;
			case 3:
				statusView.setText("偏瘦");
				break;
			case 4:
				statusView.setText("偏胖");
				break;
			case 5:
				statusView.setText("胖");
				break;
			}
			statusView.setTextColor(FatViewUtils.levelColor(level));
			// Sex code 1 uses the first table and any other code the second. For sex 1 the age
			// bands are up to 15, 16–19, 20–29, 30–39, 40–49, 50–60 and over 60; for other codes
			// the last band starts at 50. Each band writes four thresholds. For example, sex 1 at
			// age 25 gives 14.1, 19.1, 24.1 and 29.1, and another sex code at 55 gives 22.1, 27.1,
			// 32.1 and 37.1.
			if (sex == 1) {
				if (age <= 15) {
					warn1View.setText("13.1");
					warn2View.setText("18.1");
					warn3View.setText("23.1");
					warn4View.setText("28.1");
				} else if (age >= 16 && age <= 19) {
					warn1View.setText("12.1");
					warn2View.setText("17.1");
					warn3View.setText("22.1");
					warn4View.setText("28.1");
				} else if (age >= 20 && age <= 29) {
					warn1View.setText("14.1");
					warn2View.setText("19.1");
					warn3View.setText("24.1");
					warn4View.setText("29.1");
				} else if (age >= 30 && age <= 39) {
					warn1View.setText("15.1");
					warn2View.setText("20.1");
					warn3View.setText("25.1");
					warn4View.setText("30.1");
				} else if (age >= 40 && age <= 49) {
					warn1View.setText("16.1");
					warn2View.setText("21.1");
					warn3View.setText("26.1");
					warn4View.setText("31.1");
				} else if (age >= 50 && age <= 60) {
					warn1View.setText("17.1");
					warn2View.setText("22.1");
					warn3View.setText("27.1");
					warn4View.setText("32.1");
				} else {
					warn1View.setText("18.1");
					warn2View.setText("22.1");
					warn3View.setText("30.1");
					warn4View.setText("33.1");
				}

			} else {
				// Ages up to 15 get the same thresholds under both sex codes.
				if (age <= 15) {
					warn1View.setText("13.1");
					warn2View.setText("18.1");
					warn3View.setText("23.1");
					warn4View.setText("28.1");
				} else if (age >= 16 && age <= 19) {
					warn1View.setText("17.1");
					warn2View.setText("22.1");
					warn3View.setText("27.1");
					warn4View.setText("32.1");
				} else if (age >= 20 && age <= 29) {
					warn1View.setText("19.1");
					warn2View.setText("24.1");
					warn3View.setText("29.1");
					warn4View.setText("34.1");
				} else if (age >= 30 && age <= 39) {
					warn1View.setText("20.1");
					warn2View.setText("25.1");
					warn3View.setText("30.1");
					warn4View.setText("35.1");
				} else if (age >= 40 && age <= 49) {
					warn1View.setText("21.1");
					warn2View.setText("26.1");
					warn3View.setText("31.1");
					warn4View.setText("36.1");
				} else {
					warn1View.setText("22.1");
					warn2View.setText("27.1");
					warn3View.setText("32.1");
					warn4View.setText("37.1");
				}

			}
		}
	}
}
