/*
 * Checks the glucose value typed into BsInputValue. When it lies from 1.1 to 33.3 inclusive, the
 * original text is returned as the activity result and the screen closes with a slide animation;
 * empty or out-of-range input only shows a toast.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.NumberUtils;

final class InputValueClickListener implements View.OnClickListener{
	final BsInputValue activity;

	InputValueClickListener(BsInputValue activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String valueStr = activity.editText.getText().toString();
		if (NumberUtils.isEmpty(valueStr)) {
			Toast.makeText(activity, "请输入有效值", Toast.LENGTH_SHORT).show();
		} else {
			float valueFloat = NumberUtils.parseFloat(valueStr);
			// For example, 0.9 or 40 is rejected and 5.6 is accepted.
			if (valueFloat < 1.1 || valueFloat > 33.3) {
				Toast.makeText(activity, "请输入有效值", Toast.LENGTH_SHORT).show();
			} else {
				Bundle bundle = new Bundle();
				bundle.putString(BsInputValue.extraKey, valueStr);
				activity.setResult(BsInputValue.mode, activity.getIntent().putExtras(bundle));
				activity.finish();
				AnimationHelper.slideInFromLeft(activity);
			}
			
		}
	}
}
