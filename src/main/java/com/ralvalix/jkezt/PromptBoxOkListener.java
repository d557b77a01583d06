/*
 * Confirm handler for PromptBox. It first calls onStart on the shared static callback if one is
 * set, then finishes the box and slides it out to the left.
 */
package com.ralvalix.jkezt;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 对话框确定按钮监听
 * 
 */
final class PromptBoxOkListener implements View.OnClickListener {
	final PromptBox promptBox;

	PromptBoxOkListener(PromptBox box) {
		this.promptBox = box;
	}

	public final void onClick(View view) {
		if (PromptBox.callback != null) {
			PromptBox.callback.onStart();
		}

		this.promptBox.finish();
		AnimationHelper.slideInFromLeft(this.promptBox);
	}
}
