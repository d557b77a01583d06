/*
 * Closes the warning settings screen on tap by finishing the activity and then applying the slide
 * animation helper, the same steps the input screen's close button takes.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class BpWarningSetCloseListener implements OnClickListener {
	final BpWarningSetView warningSetView;

	BpWarningSetCloseListener(BpWarningSetView t) {
		this.warningSetView = t;
	}

	public final void onClick(View paramView) {
		this.warningSetView.finish();
		AnimationHelper.slideInFromLeft(this.warningSetView);
	}
}
