/*
 * Back button on the Register screen. It finishes the activity and plays the slide-from-left exit,
 * the reverse of the slide-from-right used when Login opens Register.
 */
package com.ralvalix.jkezt;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 返回按钮
 * 
 */
final class RegisterBackClickListener implements View.OnClickListener {
	final Register register;

	RegisterBackClickListener(Register register) {
		this.register = register;
	}

	@Override
	public final void onClick(View view) {
		this.register.finish();
		AnimationHelper.slideInFromLeft(this.register);
	}
}
