/*
 * Shows an age as an animated whole number beside a status text, inflating its own layout to fill
 * this linear layout.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;

public class AgeParamsView extends LinearLayout {

	private RaiseNumberAnimTextView ageView;
	private TextView statusView;

	public AgeParamsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = View.inflate(context, R.layout.ls_jkez_age_params, null);

		ageView = (RaiseNumberAnimTextView) view.findViewById(R.id.tv_age);
		statusView = (TextView) view.findViewById(R.id.tv_status);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		addView(view, params);
	}

	public void setAge(int age) {
		// An age of 0 marks the value as invalid and leaves the number as it was; any other age
		// clears that mark and animates to the new value.
		if (age == 0) {
			statusView.setText("无效");
		} else {
			statusView.setText("");
			ageView.setShowType(ShowType.INT);
			ageView.setNumberWithAnim(age);
		}
	}
}
