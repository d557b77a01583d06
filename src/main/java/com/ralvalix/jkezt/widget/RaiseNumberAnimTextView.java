/*
 * Animates a number counting up from 0 to a target over one second. It picks an int or a float
 * animator by the show type, and cancels any run still in progress before starting the next.
 */
package com.ralvalix.jkezt.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字从 0 跳动增长到目标值的 TextView; ShowType 决定显示整数或一/两位小数
 */
public class RaiseNumberAnimTextView extends TextView {

	public enum ShowType {
		INT, FLOAT_ONE, FLOAT_TWO
	}

	private static final long DURATION = 1000;

	ShowType showType;
	private ValueAnimator animator;

	public RaiseNumberAnimTextView(Context context) {
		super(context);
	}

	public RaiseNumberAnimTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RaiseNumberAnimTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setShowType(ShowType type) {
		showType = type;
	}

	public void setNumberWithAnim(int number) {
		// An unset type defaults to INT here, and the choice sticks, so a later float call still
		// animates as integers.
		if (showType == null) {
			showType = ShowType.INT;
		}
		if (showType == ShowType.INT) {
			start(ValueAnimator.ofInt(0, number));
		} else {
			start(ValueAnimator.ofFloat(0, number));
		}
	}

	public void setNumberWithAnim(float number) {
		if (showType == null) {
			showType = ShowType.FLOAT_ONE;
		}
		if (showType == ShowType.INT) {
			// The cast truncates: 3.7f under INT animates from 0 to 3.
			start(ValueAnimator.ofInt(0, (int) number));
		} else {
			start(ValueAnimator.ofFloat(0, number));
		}
	}

	private void start(ValueAnimator valueAnimator) {
		// Cancelling the previous animator keeps only one animation updating the text.
		if (animator != null) {
			animator.cancel();
		}
		animator = valueAnimator;
		animator.setDuration(DURATION);
		animator.addUpdateListener(new RaiseNumberUpdateListener(this));
		animator.start();
	}
}
