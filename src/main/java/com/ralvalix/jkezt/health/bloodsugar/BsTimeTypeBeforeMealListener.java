/*
 * Returns result code 0 with BsOtherType 2, shown as 餐前. Because 0 equals
 * Activity.RESULT_CANCELED, callers must read the extra to tell this choice apart.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class BsTimeTypeBeforeMealListener implements View.OnClickListener {

	final BsInputTimeType activity;

	BsTimeTypeBeforeMealListener(final BsInputTimeType activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("BsOtherType", 2);
		activity.setResult(0, activity.getIntent().putExtras(bundle));
		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}
}
