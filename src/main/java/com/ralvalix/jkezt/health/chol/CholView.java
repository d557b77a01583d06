/*
 * TextView subclass that draws a filled pie sector instead of its text. The sweep is proportional
 * to progress/max, and the color comes either from a status code through setStatusColors or from
 * total-cholesterol classification through setValueToColors. Both of those also set a label
 * readable through getStatusText. The sector's box measures measureWidth by measureHeight and ends
 * at the right/bottom edges recorded in onLayout. Set max before setProgress, because progress is
 * clamped to it.
 */
package com.ralvalix.jkezt.health.chol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvalix.jkezt.calc.HealthScore;

public class CholView extends TextView {
	/**
	 * 上下文
	 */
	public CholView(Context context) {
		super(context);
	}

	/**
	 *上下文  属性集合
	 */
	public CholView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 *上下文  属性集合 默认样式
	 */
	public CholView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 画笔对象
	 */
	private Paint paint;
	/**
	 * 圆弧颜色
	 */
	public final int getColor() {
		return color;
	}

	/**
	 * 圆弧的颜色
	 */
	private int color;

	private String statusText;

	public final String getStatusText() {
		return statusText;
	}

	/**
	 * 圆弧 最大值
	 */
	private float max;
	/**
	 * 测量值
	 */
	private float progress;
	/*
	 * 按测量值顺时针绘制扇形
	 */
	@Override
	public void draw(Canvas canvas) {
		// draw does not call super, so only the sector is painted. A new Paint is created on every
		// draw.
		paint = new Paint();
		paint.setColor(color);
		paint.setAntiAlias(true);

		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		// The box spans (right−width, bottom−height) to (right, bottom). For example, right 200,
		// bottom 150 and a size of 100 by 100 give 100,50 to 200,150.
		float startXY1 = (layoutX - measureWidth);
		float startXY2 = (layoutY - measureHeight);
		float stopXY1 = layoutX;
		float stopXY2 = layoutY;

		RectF oval = new RectF(startXY1, startXY2, stopXY1, stopXY2);
		// The sweep starts at 0° (3 o'clock) and scales to 335° or 360° for those exact max
		// values, and to 310° for any other max. For example, max 10 with progress 5 sweeps 155°.
		if (max == 335f) {

			canvas.drawArc(oval, (0f), ((progress / max) * 335f), true,
					paint);
		} else if (max == 360f) {
			canvas.drawArc(oval, (0f), ((progress / max) * 360f), true,
					paint);
		} else {
			canvas.drawArc(oval, (0f), ((progress / max) * 310f), true,
					paint);
		}
	}

	/**
	 * 圆弧的宽
	 */
	private float measureWidth;
	/**
	 * 圆弧的高
	 */
	private float measureHeight;
	/**
	 * 控件右边界坐标
	 */
	private float layoutX;
	/**
	 * 控件下边界坐标
	 */
	private float layoutY;

	/*
	 * 记录控件的位置
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Right and bottom edges kept for draw to place the sector box.
		layoutX = right;
		layoutY = bottom;
	}

	/**
	 * 设置 圆弧最大值
	 * 
	 * @param max
	 */
	public synchronized void setMax(float max) {
		// A negative max is rejected; zero is accepted.
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	/**
	 * 设置 圆弧宽高属性
	 * 
	 * @param wv
	 * @param hv
	 */
	public synchronized void setMeasureViewWH(int wv, int hv) {
		measureWidth = wv;
		measureHeight = hv;
	}
	/**
	 * 设置测量值
	 * @param values 测量值
	 * @param wv 圆弧的宽
	 * @param hv 圆弧的高
	 */
	public synchronized void setProgress(float values, float wv, float hv) {
		// Negative values throw; values above max are clamped, so with max 10 an input of 12
		// becomes 10. A width or height of 0 keeps the previous size.
		if (values < 0) {
			throw new IllegalArgumentException("进度值不能小于0");
		}
		if (values > max) {
			values = max;
		}
		if (0 != wv) {
			this.measureWidth = wv;
		}
		if (0 != hv) {
			this.measureHeight = hv;
		}
		if (values <= max) {
			this.progress = values;
			// postInvalidate lets this be called off the UI thread.
			postInvalidate();
		}
	}

	public void setStatusColors(float status) {
		// Status codes 0 to 3 map to invalid, normal, low and high. Other values leave color and
		// text unchanged: 0 and null until first set.
		if (status == 2f) {
			color = Color.parseColor("#2173ee");
			statusText = "偏低";
		} else if (status == 3f) {
			color = Color.parseColor("#feb030");
			statusText = "偏高";
		} else if (status == 0f) {
			color = Color.parseColor("#7897A4");
			statusText = "无效";
		} else if (status == 1f) {
			color = Color.parseColor("#008000");
			statusText = "正常";
		}
	}

	public void setValueToColors(float bloodFat) {
		// Uses the same 0 to 3 mapping as setStatusColors, applied to the code from
		// classifyTotalCholesterol.
		int value = HealthScore.classifyTotalCholesterol(bloodFat);
		if (value == 2) {
			color = Color.parseColor("#2173ee");
			statusText = "偏低";
		} else if (value == 3) {
			color = Color.parseColor("#feb030");
			statusText = "偏高";
		} else if (value == 0) {
			color = Color.parseColor("#7897A4");
			statusText = "无效";
		} else if (value == 1) {
			color = Color.parseColor("#008000");
			statusText = "正常";
		}
	}

}
