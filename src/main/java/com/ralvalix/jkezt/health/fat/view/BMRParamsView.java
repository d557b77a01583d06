/*
 * Displays a basal metabolic rate as an animated whole number, a status label coloured by level,
 * and one reference value chosen by sex and age, beside a collapsible scale with a pointer. The
 * constructor inflates the layout, registers a BmrParamsLayoutListener on the result area and a
 * BmrParamsClickListener on the content area, and starts collapsed. setBmr only stores and
 * animates the number. setParams stores the value, scores it through HealthScore and fills the
 * status and reference text without touching the number, so both are needed to refresh the whole
 * view.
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

public class BMRParamsView extends LinearLayout {

	private LinearLayout numberLayout;
	private LinearLayout colorLayout;
	LinearLayout resultLayout;
	private TextView clickView;
	private TextView statusView;
	private TextView warn1View;
	private TextView pointerView;
	RaiseNumberAnimTextView weightView;

	int bmr;

	int level;

	boolean expanded = false;
	int offset;

	int minValue;
	int maxValue;
	int step;

	public BMRParamsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		View view = View.inflate(context, R.layout.ls_jkez_bmr_params, null);

		numberLayout = (LinearLayout) view.findViewById(R.id.num);
		colorLayout = (LinearLayout) view.findViewById(R.id.color);
		resultLayout = (LinearLayout) view.findViewById(R.id.ll_result);
		clickView = (TextView) view.findViewById(R.id.click);
		statusView = (TextView) view.findViewById(R.id.tv_status);
		warn1View = (TextView) view.findViewById(R.id.tv_warn1);
		pointerView = (TextView) view.findViewById(R.id.pointer);
		weightView = (RaiseNumberAnimTextView) view.findViewById(R.id.tv_weight);

		weightView.setShowType(ShowType.INT);
		// bmr is still 0 here, so the number starts at zero.
		weightView.setNumberWithAnim(bmr);
		resultLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new BmrParamsLayoutListener(this));

		if (expanded == false) {
			showPointer(expanded, 0);
		} else {
			showPointer(expanded, offset);
		}

		view.findViewById(R.id.ll_params_content).setOnClickListener(
				new BmrParamsClickListener(this));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		addView(view, params);
	}

	/**
	 * Expanding reveals the scale and animates the pointer from 0 to offset pixels over 1.5 s,
	 * holding the end position; collapsing hides the scale and turns the arrow down.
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

	public void setBmr(final int bmr) {
		this.bmr = bmr;
		weightView.setNumberWithAnim(bmr);
	}

	public void setParams(final int bmr, int userSex, int years) {
		this.bmr = bmr;
		// The level is computed even for a zero rate, so getLevel reflects it, but the texts below
		// change only for a non-zero rate.
		level = HealthScore.scoreBmr(bmr, userSex, years);
		if (bmr != 0) {
			// Only levels 1 to 3 have labels; other levels keep the previous text but are still
			// recoloured.
			switch (level) {
			case 1:
				statusView.setText("偏低");
				break;
			case 2:
				statusView.setText("标准");
				break;
			case 3:
				statusView.setText("优");
				break;
			default:
				break;
			}
			statusView.setTextColor(FatViewUtils.levelColor(level));

			// Sex code 1 takes the first table and any other code the second. Ages fall into bands
			// 0–2, 3–5, 6–8, 9–11, 12–14, 15–17, 18–29, 30–49, 50–69 and 70 up, with negative ages
			// landing in the first band. For example, sex 1 at age 35 shows 1170, and another sex
			// code at 35 shows 1500.
			if (userSex == 1) {
				if (years <= 2) {
					warn1View.setText("700");
				} else if (years >= 3 && years <= 5) {
					warn1View.setText("860");
				} else if (years >= 6 && years <= 8) {
					warn1View.setText("1000");
				} else if (years >= 9 && years <= 11) {
					warn1View.setText("1180");
				} else if (years >= 12 && years <= 14) {
					warn1View.setText("1340");
				} else if (years >= 15 && years <= 17) {
					warn1View.setText("1300");
				} else if (years >= 18 && years <= 29) {
					warn1View.setText("1210");
				} else if (years >= 30 && years <= 49) {
					warn1View.setText("1170");
				} else if (years >= 50 && years <= 69) {
					warn1View.setText("1110");
				} else {
					warn1View.setText("1010");
				}

			} else {
				if (years <= 2) {
					warn1View.setText("700");
				} else if (years >= 3 && years <= 5) {
					warn1View.setText("900");
				} else if (years >= 6 && years <= 8) {
					warn1View.setText("1090");
				} else if (years >= 9 && years <= 11) {
					warn1View.setText("1290");
				} else if (years >= 12 && years <= 14) {
					warn1View.setText("1480");
				} else if (years >= 15 && years <= 17) {
					warn1View.setText("1610");
				} else if (years >= 18 && years <= 29) {
					warn1View.setText("1550");
				} else if (years >= 30 && years <= 49) {
					warn1View.setText("1500");
				} else if (years >= 50 && years <= 69) {
					warn1View.setText("1350");
				} else {
					warn1View.setText("1220");
				}
			}
		}
	}
}
