/*
 * Cancel handler for PromptBoxEx, matching PromptBoxCancelListener. It finishes the box, calls
 * onEnd on the static callback when one is set, and then slides the box out to the left.
 */
package com.ralvalix.jkezt;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class PromptBoxExCancelListener implements View.OnClickListener {
	final PromptBoxEx promptBox;

	PromptBoxExCancelListener(PromptBoxEx box) {
		promptBox = box;
	}

	/**
	 * 取消按钮
	 */
	@Override
	public final void onClick(View view) {
		this.promptBox.finish();
		if (PromptBoxEx.callback != null) {
			PromptBoxEx.callback.onEnd();
		}

		AnimationHelper.slideInFromLeft(this.promptBox);
	}
}
