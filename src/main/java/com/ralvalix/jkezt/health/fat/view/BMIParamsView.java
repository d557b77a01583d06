/*
 * Displays a BMI reading as an animated one-decimal number, a status label coloured by level, and
 * a collapsible scale made of a number row, a colour bar and a pointer. The constructor inflates
 * the layout, registers a BmiParamsLayoutListener on the result area and a BmiParamsClickListener
 * on the content area, and starts with the scale collapsed. setBMI classifies the value through
 * HealthScore, then updates the number, the four scale thresholds and the status. Fields without
 * private stay visible to the rest of this package, which includes both listeners.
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

public class BMIParamsView extends LinearLayout {

	private TextView titleView;
	private TextView unitView;
	private LinearLayout numberLayout;
	private LinearLayout colorLayout;
	LinearLayout resultLayout;
	private TextView warn1View;
	private TextView warn2View;
	private TextView warn3View;
	private TextView warn4View;
	private TextView statusView;
	private TextView clickView;
	private TextView pointerView;
	RaiseNumberAnimTextView weightView;
	float bmi;
	int level;
	boolean expanded = false;
	int offset;
	int minValue;
	int maxValue;
	int step;

	public BMIParamsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		View view = View.inflate(context, R.layout.ls_jkez_fat_params, null);

		titleView = (TextView) view.findViewById(R.id.tv_title);
		unitView = (TextView) view.findViewById(R.id.tv_unit);
		unitView.setText("");
		titleView.setText("BMI");
		numberLayout = (LinearLayout) view.findViewById(R.id.num);
		colorLayout = (LinearLayout) view.findViewById(R.id.color);
		resultLayout = (LinearLayout) view.findViewById(R.id.ll_result);
		warn1View = (TextView) view.findViewById(R.id.tv_warn1);
		warn2View = (TextView) view.findViewById(R.id.tv_warn2);
		warn3View = (TextView) view.findViewById(R.id.tv_warn3);
		warn4View = (TextView) view.findViewById(R.id.tv_warn4);
		statusView = (TextView) view.findViewById(R.id.tv_status);
		clickView = (TextView) view.findViewById(R.id.click);
		pointerView = (TextView) view.findViewById(R.id.pointer);
		weightView = (RaiseNumberAnimTextView) view.findViewById(R.id.tv_weight);

		weightView.setShowType(ShowType.FLOAT_ONE);
		// bmi is still 0 here, so the number starts from zero until setBMI runs.
		weightView.setNumberWithAnim(bmi);

		resultLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new BmiParamsLayoutListener(this));

		// expanded is false at this point, so the scale always starts hidden.
		if (expanded == false) {
			showPointer(expanded, 0);
		} else {
			showPointer(expanded, offset);
		}

		view.findViewById(R.id.ll_params_content).setOnClickListener(
				new BmiParamsClickListener(this));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		addView(view, params);
	}

	/**
	 * Expanding shows the scale and slides the pointer horizontally from 0 to offset pixels over
	 * 1.5 s, holding the end position; e.g. offset 120 leaves it 120 px right of its laid-out
	 * place. Collapsing hides all three parts and switches the arrow to point down.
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

	public void setBMI(float bmi) {
		// A BMI of 0 is ignored, so the view keeps its previous number, level and status.
		if (bmi != 0f) {
			this.bmi = bmi;
			level = HealthScore.classifyBmi(bmi);
			weightView.setNumberWithAnim(bmi);
			if (bmi != 0f) {
				warn1View.setText("18.5");
				warn2View.setText("24.0");
				warn3View.setText("27.0");
				warn4View.setText("30.0");
			}
			// Levels 1 to 5 each get a label; any other level keeps the old text but still takes
			// its colour from FatViewUtils.levelColor.
			switch (level) {
			case 1:
				statusView.setText("偏瘦");
				break;
			case 2:
				statusView.setText("健康");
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
		}
	}
}
