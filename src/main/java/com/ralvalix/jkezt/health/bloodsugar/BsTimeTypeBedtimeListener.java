/*
 * Returns result code 2 with BsOtherType 3, shown as 睡前, so here the result code and the extra
 * differ. It then finishes and runs slideInFromUp.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class BsTimeTypeBedtimeListener implements View.OnClickListener {

	final BsInputTimeType activity;

	BsTimeTypeBedtimeListener(final BsInputTimeType activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("BsOtherType", 3);
		activity.setResult(2, activity.getIntent().putExtras(bundle));
		activity.finish();
		AnimationHelper.slideInFromUp(activity);
	}
}
