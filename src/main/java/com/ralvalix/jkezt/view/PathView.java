/*
 * View that draws a pulse-like polyline growing from left to right. onSizeChanged rebuilds the
 * line for the new size, and each onDraw paints the leading progress fraction of its length, then,
 * while visible, advances the fraction by 0.02 and schedules another frame 30 ms later.
 */
package com.ralvalix.jkezt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * 血氧测量中显示的脉搏波形: 一次心跳折线从左到右不断重画
 */
public class PathView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private final Path segment = new Path();
	private final PathMeasure measure = new PathMeasure();
	private float progress;

	public PathView(Context context) {
		this(context, null);
	}

	public PathView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		paint.setColor(Color.WHITE);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		float mid = h / 2f;
		path.reset();
		path.moveTo(0, mid);
		path.lineTo(w * 0.35f, mid);
		path.lineTo(w * 0.42f, h * 0.1f);
		path.lineTo(w * 0.5f, h * 0.9f);
		path.lineTo(w * 0.58f, mid);
		path.lineTo(w, mid);
		// PathMeasure reads the path at this call, so it has to be set again after every rebuild.
		measure.setPath(path, false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 画出前 progress 部分, 可见时逐帧推进
		segment.reset();
		measure.getSegment(0, measure.getLength() * progress, segment, true);
		canvas.drawPath(segment, paint);
		if (getVisibility() == View.VISIBLE) {
			// Roughly 50 steps of 0.02 make one sweep; once progress reaches 1 the full line is
			// drawn and the next frame restarts at 0.
			progress = progress >= 1 ? 0 : progress + 0.02f;
			postInvalidateDelayed(30);
		}
	}
}
