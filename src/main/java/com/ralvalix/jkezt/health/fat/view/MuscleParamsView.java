/*
 * Shows muscle percentage with one decimal. setMuscle animates only the number, while setParams
 * also sets the score level and picks the displayed normal range from a table by sex and age band.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;

/**
 * 肌肉含量：按年龄及性别分三段
 */
public class MuscleParamsView extends ParamsView {

	float muscle;

	public MuscleParamsView(Context context, AttributeSet attrs) {
		super(context, attrs, "肌肉含量", "%", ShowType.FLOAT_ONE);
		resultLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new MuscleParamsLayoutListener(this));
		findViewById(R.id.ll_params_content).setOnClickListener(
				new MuscleParamsClickListener(this));
	}

	/**
	 * The level and range stay as the last setParams left them.
	 */
	public void setMuscle(double muscle) {
		this.muscle = (float) muscle;
		weightView.setNumberWithAnim(this.muscle);
	}

	public void setParams(double muscle, int age, int sex) {
		this.muscle = (float) muscle;
		// The level comes from HealthScore; the range below is a separate fixed table.
		level = HealthScore.scoreMuscle((float) muscle, age, sex);
		int[] bounds;
		// Sex 1 picks the first table and any other value the second.
		if (sex == 1) {
			// Age bands are at most 15, 16 to 19, 20 to 29, 30 to 39, 40 to 49, 50 to 60, then
			// older; age 35 with sex 1 gives 71 to 81, and age 65 gives 66 to 79.
			bounds = age <= 15 ? new int[] { 73, 83 } : age <= 19 ? new int[] { 74, 84 }
					: age <= 29 ? new int[] { 72, 82 } : age <= 39 ? new int[] { 71, 81 }
					: age <= 49 ? new int[] { 70, 80 } : age <= 60 ? new int[] { 69, 79 } : new int[] { 66, 79 };
		} else {
			bounds = age <= 15 ? new int[] { 72, 82 } : age <= 19 ? new int[] { 68, 78 }
					: age <= 29 ? new int[] { 66, 76 } : age <= 39 ? new int[] { 65, 75 }
					: age <= 49 ? new int[] { 64, 74 } : age <= 60 ? new int[] { 63, 73 } : new int[] { 62, 73 };
		}
		// Concatenating with an empty string turns each bound into its decimal text, so 71 becomes
		// "71".
		showLevel("" + bounds[0], "" + bounds[1]);
	}
}
