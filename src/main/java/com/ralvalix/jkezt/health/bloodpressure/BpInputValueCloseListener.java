/*
 * When clicked, closes the BpInputValue screen without setting a result and then applies the
 * slide-in-from-left transition.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class BpInputValueCloseListener implements View.OnClickListener {

	final BpInputValue owner;

	BpInputValueCloseListener(BpInputValue owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.finish();
		AnimationHelper.slideInFromLeft(owner);
	}

}
