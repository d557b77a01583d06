/*
 * Clips the button to a trapezoid that is rebuilt on each size change, so both background and text
 * draw only inside it.
 */
package com.ralvalix.jkezt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 梯形按钮: 上边比下边窄, 背景与文字都裁成梯形
 */
public class TrapezoidButton extends Button {

	private final Path path = new Path();

	public TrapezoidButton(Context context) {
		super(context);
	}

	public TrapezoidButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TrapezoidButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The top corners sit a quarter of the height in from each side: h = 80 gives a top edge
		// from 20 to w - 20.
		float inset = h / 4f;
		path.reset();
		path.moveTo(inset, 0);
		path.lineTo(w - inset, 0);
		path.lineTo(w, h);
		path.lineTo(0, h);
		path.close();
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		// Before the first size change the path is empty, and clipping to it would hide the whole
		// button.
		if (!path.isEmpty()) {
			canvas.clipPath(path);
		}
		super.draw(canvas);
		canvas.restore();
	}
}
