/*
 * Closes the height editor on click by finishing UserHeight without setting a result, then running
 * the left-slide transition.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class UserHeightCloseListener implements View.OnClickListener{
	final UserHeight height;
	
	UserHeightCloseListener(UserHeight height) {
		this.height = height;
	}

	@Override
	public void onClick(View v) {
		this.height.finish();
		
		//动画
		AnimationHelper.slideInFromLeft(this.height);
	}

}
