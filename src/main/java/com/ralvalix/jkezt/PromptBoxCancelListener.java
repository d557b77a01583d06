/*
 * Cancel handler for PromptBox. It finishes the dialog activity, calls onEnd on the shared static
 * callback if one is set, and then plays the slide-from-left exit.
 */
package com.ralvalix.jkezt;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 对话框取消按钮监听
 * 
 */
final class PromptBoxCancelListener implements View.OnClickListener {
	final PromptBox promptBox;

	PromptBoxCancelListener(PromptBox box) {
		promptBox = box;
	}

	public final void onClick(View view) {
		this.promptBox.finish();
		if (PromptBox.callback != null) {
			PromptBox.callback.onEnd();
		}

		AnimationHelper.slideInFromLeft(this.promptBox);
	}
}
