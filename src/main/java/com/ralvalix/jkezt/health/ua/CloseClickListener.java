/*
 * Close-button handler for the input screen: it finishes the activity without setting a result,
 * then applies the helper's slide transition.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * @ClassName: CloseClickListener 
 * @Description: TODO(UA输入关闭按钮回调) 
 */
final class CloseClickListener implements View.OnClickListener {
	
	final UaInput activity;
	
	CloseClickListener(UaInput activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
		AnimationHelper.slideInFromLeft(activity);
	}
}
