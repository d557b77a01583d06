/*
 * Protein row, shown to one decimal in percent; setProtein only animates the number, while
 * setParams stores and grades the value and fills the status and boundaries without animating.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;

/**
 * 蛋白质：按性别及年龄分三段
 */
public class ProteinParamsView extends ParamsView {

	float protein;

	public ProteinParamsView(Context context, AttributeSet attrs) {
		super(context, attrs, "蛋白质", "%", ShowType.FLOAT_ONE);
		resultLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ProteinParamsLayoutListener(this));
		findViewById(R.id.ll_params_content).setOnClickListener(
				new ProteinParamsClickListener(this));
	}

	public void setProtein(double protein) {
		this.protein = (float) protein;
		weightView.setNumberWithAnim(this.protein);
	}

	public void setParams(double protein, int sex, int age) {
		this.protein = (float) protein;
		level = HealthScore.scoreProtein((float) protein, sex, age);
		// The lower boundary is 16 when sex is 1 and 14 otherwise, minus 1 above age 60, so sex 1
		// at age 65 shows 15 to 17.
		int low = (sex == 1 ? 16 : 14) - (age <= 60 ? 0 : 1);
		showLevel("" + low, "" + (low + 2));
	}
}
