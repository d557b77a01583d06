/*
 * Returns the activity's full record list to whichever activity started BpTread, then closes it
 * with a slide transition when the confirm view is clicked.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

import java.io.Serializable;

/** 确认监听器。 */
final class BpConfirmClickListener implements View.OnClickListener {
	BpConfirmClickListener(BpTread activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		Bundle bundle = new Bundle();
		// The cast needs allRecords' runtime list type to be Serializable, otherwise a
		// ClassCastException is thrown here.
		bundle.putSerializable(BpTread.EXTRA_LIST, (Serializable) activity.allRecords);
		// The result code is BpTread.pendingPosition, and putExtras adds the bundle to the
		// activity's own launching intent before it is returned.
		activity.setResult(BpTread.pendingPosition,
				activity.getIntent().putExtras(bundle));
		activity.finish();
		AnimationHelper.slideInFromLeft(activity);
	}

	final BpTread activity;
}
