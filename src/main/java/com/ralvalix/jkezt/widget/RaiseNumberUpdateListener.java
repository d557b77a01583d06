/*
 * Writes each frame of a number animation into a RaiseNumberAnimTextView, formatted according to
 * the view's showType. For FLOAT_ONE and FLOAT_TWO, the animated value is turned into a string,
 * parsed back to a float and formatted with one or two decimals. INT shows the string as it is.
 * Any other showType leaves the text unchanged.
 */
package com.ralvalix.jkezt.widget;

import android.animation.ValueAnimator;

import com.ralvalix.jkezt.utils.NumberUtils;

final class RaiseNumberUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final RaiseNumberAnimTextView view;

	RaiseNumberUpdateListener(RaiseNumberAnimTextView raiseNumberAnimTextView) {
		view = raiseNumberAnimTextView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		if (view.showType == RaiseNumberAnimTextView.ShowType.FLOAT_ONE) {
			String value = NumberUtils.formatOneDecimal(NumberUtils.parseFloat(animation
					.getAnimatedValue().toString()));
			view.setText(value);
		} else if (view.showType == RaiseNumberAnimTextView.ShowType.INT) {
			view.setText(animation.getAnimatedValue().toString());
		} else if (view.showType == RaiseNumberAnimTextView.ShowType.FLOAT_TWO) {
			String value = NumberUtils.formatTwoDecimals(NumberUtils.parseFloat(animation
					.getAnimatedValue().toString()));
			view.setText(value);
		}
	}

}
