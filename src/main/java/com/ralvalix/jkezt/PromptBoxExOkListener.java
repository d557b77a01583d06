/*
 * Confirm handler for PromptBoxEx. Unlike the cancel handler, it calls onStart on the static
 * callback before finishing the box, then plays the slide-from-left exit.
 */
package com.ralvalix.jkezt;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class PromptBoxExOkListener implements View.OnClickListener {
	final PromptBoxEx promptBox;

	PromptBoxExOkListener(PromptBoxEx box) {
		promptBox = box;
	}

	/**
	 *  确认按钮
	 */
	@Override
	public final void onClick(View view) {
		if (PromptBoxEx.callback != null) {
			PromptBoxEx.callback.onStart();
		}

		this.promptBox.finish();
		AnimationHelper.slideInFromLeft(this.promptBox);
	}
}
