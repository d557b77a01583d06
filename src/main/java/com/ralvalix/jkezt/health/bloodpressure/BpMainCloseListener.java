/*
 * Finishes the BpMain screen when the bound view is clicked and then plays the slide-in-from-left
 * transition.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class BpMainCloseListener implements View.OnClickListener {

	final BpMain owner;

	BpMainCloseListener(BpMain owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.finish();
		AnimationHelper.slideInFromLeft(owner);
	}

}
