/*
 * Weight row in kilograms to one decimal; setWeight stores and animates the weight, and setBMI
 * grades the BMI into five status words and converts the four BMI cut points into weights.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.health.fat.FatViewUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;

/**
 * 人体体重：按体质指数分五段
 */
public class WeightParamsView extends ParamsView {

	float weight;

	public WeightParamsView(Context context, AttributeSet attrs) {
		super(context, attrs, "体重", "kg", ShowType.FLOAT_ONE);
		resultLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new WeightParamsLayoutListener(this));
		findViewById(R.id.ll_params_content).setOnClickListener(
				new WeightParamsClickListener(this));
	}

	public void setWeight(double weight) {
		this.weight = (float) weight;
		weightView.setNumberWithAnim(this.weight);
	}

	// 体重的等级随BMI，分段点为BMI 18.5/24/27/30 对应的体重
	public void setBMI(double bmi) {
		// A zero BMI would divide by zero in the boundary step below, so the row is left
		// unchanged.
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
		// Any other level leaves the earlier status text in place, though the colour below is
		// still set.
		default:
			break;
		}
		statusView.setTextColor(FatViewUtils.levelColor(level));
		// Weight over BMI gives height squared, so setWeight must run first; 70 kg at BMI 24.2
		// gives 2.893 and boundaries 53.5, 69.4, 78.1 and 86.8.
		double square = weight / bmi;
		warn1View.setText(String.format("%.1f", 18.5 * square));
		warn2View.setText(String.format("%.1f", 24.0 * square));
		warn3View.setText(String.format("%.1f", 27.0 * square));
		warn4View.setText(String.format("%.1f", 30.0 * square));
	}
}
