/*
 * Closes the CholMain screen on click: it finishes the activity, then runs AnimationHelper's
 * slide-in-from-left transition.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * CholMain的关闭监听器
 */
final class CholCloseClickListener implements View.OnClickListener {
	final CholMain main;

	CholCloseClickListener(final CholMain main) {
		this.main = main;
	}

	@Override
	public final void onClick(View v) {
		main.finish();
		AnimationHelper.slideInFromLeft(main);
	}
}
