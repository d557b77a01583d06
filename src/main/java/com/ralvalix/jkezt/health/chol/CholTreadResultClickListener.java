/*
 * Returns CholTread's accumulated cholList to the caller under CholTread.extraListKey with result
 * code lastResult, then finishes with the slide-in-from-left transition.
 */
package com.ralvalix.jkezt.health.chol;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

import java.io.Serializable;

/**
 * CholTread的结果选项监听器
 */
final class CholTreadResultClickListener implements View.OnClickListener {

	final CholTread tread;

	CholTreadResultClickListener(final CholTread tread) {
		this.tread = tread;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		// The cast requires the list's runtime class to implement Serializable.
		bundle.putSerializable(CholTread.extraListKey, (Serializable) tread.cholList);
		tread.setResult(CholTread.lastResult, tread.getIntent().putExtras(bundle));
		tread.finish();
		AnimationHelper.slideInFromLeft(tread);
	}
}
