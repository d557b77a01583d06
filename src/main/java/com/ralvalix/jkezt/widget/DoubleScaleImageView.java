/*
 * ImageView drawn through scaleMatrix in MATRIX mode. fitImage fits and centres the drawable once
 * per new drawable or size change and derives the zoom range from that fit: initScale, twice it
 * for midScale, four times it for maxScale. Touches go to the gesture detector first; otherwise
 * the pinch detector and a drag step run, and each pinch or drag ends with
 * checkBorderAndCenterWhenScale so the image fills the view or stays centred.
 */
package com.ralvalix.jkezt.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双击放大/还原, 双指缩放, 放大后可拖动的图片 (心电图)
 */
public class DoubleScaleImageView extends ImageView {

	final Matrix scaleMatrix = new Matrix();
	boolean isAutoScaling;
	float initScale = 1.0f;
	float midScale = 2.0f;
	private float maxScale = 4.0f;
	private boolean fitted;
	private final float[] values = new float[9];
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private float lastX;
	private float lastY;
	/**
	 * Pointer count at the last event; a change re-anchors the drag point so adding or lifting a
	 * finger does not make the image jump.
	 */
	private int lastPointerCount;

	public DoubleScaleImageView(Context context) {
		this(context, null);
	}

	public DoubleScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new DoubleTapListener(this));
		scaleDetector = new ScaleGestureDetector(context, new PinchScaleListener(this));
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitted = false;
		fitImage();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// A new size refits the image, which also discards any zoom.
		if (changed) {
			fitted = false;
		}
		fitImage();
	}

	/** 图片缩放到刚好放进控件并居中, 作为初始比例 */
	private void fitImage() {
		Drawable d = getDrawable();
		int width = getWidth();
		int height = getHeight();
		// Waits until a drawable with an intrinsic size and a laid-out size both exist; onLayout
		// calls again later.
		if (fitted || d == null || width == 0 || height == 0 || d.getIntrinsicWidth() <= 0
				|| d.getIntrinsicHeight() <= 0) {
			return;
		}
		fitted = true;
		int dw = d.getIntrinsicWidth();
		int dh = d.getIntrinsicHeight();
		// Example: view 1000×500 and image 2000×500 give min(0.5, 1.0) = 0.5, so midScale 1.0 and
		// maxScale 2.0.
		float scale = Math.min(width * 1.0f / dw, height * 1.0f / dh);
		initScale = scale;
		midScale = scale * 2;
		maxScale = scale * 4;
		scaleMatrix.reset();
		// Centres at scale 1, then scales about the view centre so the image stays centred; in the
		// example it ends at 0 to 1000 across and 125 to 375 down.
		scaleMatrix.postTranslate((width - dw) / 2f, (height - dh) / 2f);
		scaleMatrix.postScale(scale, scale, width / 2f, height / 2f);
		setImageMatrix(scaleMatrix);
	}

	public final float getScale() {
		scaleMatrix.getValues(values);
		// Only uniform scales and translations are applied to this matrix, so the x scale is the
		// zoom.
		return values[Matrix.MSCALE_X];
	}

	/** 双指缩放一步, 限制在初始比例与最大比例之间 */
	final void scaleBy(float factor, float focusX, float focusY) {
		float scale = getScale();
		if (getDrawable() == null || isAutoScaling) {
			return;
		}
		// Clamps the step so the result lands exactly on a bound: scale 0.5, maxScale 2.0 and
		// factor 5 become factor 4.
		if (scale * factor < initScale) {
			factor = initScale / scale;
		} else if (scale * factor > maxScale) {
			factor = maxScale / scale;
		}
		scaleMatrix.postScale(factor, factor, focusX, focusY);
		checkBorderAndCenterWhenScale();
		setImageMatrix(scaleMatrix);
	}

	private RectF getMatrixRect() {
		RectF rect = new RectF();
		Drawable d = getDrawable();
		if (d != null) {
			rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			scaleMatrix.mapRect(rect);
		}
		return rect;
	}

	/** 缩放后不留白边; 比控件小的方向居中 */
	final void checkBorderAndCenterWhenScale() {
		RectF rect = getMatrixRect();
		float deltaX = 0;
		float deltaY = 0;
		int width = getWidth();
		int height = getHeight();
		// Wider than the view: a gap at the left or right edge is closed by shifting the image
		// over.
		if (rect.width() >= width) {
			if (rect.left > 0) {
				deltaX = -rect.left;
			}
			if (rect.right < width) {
				deltaX = width - rect.right;
			}
		} else {
			// Narrower: moves the image centre to the view centre, e.g. view 1000 and image 100 to
			// 700 give 500 − 400 = 100.
			deltaX = width / 2f - rect.right + rect.width() / 2f;
		}
		if (rect.height() >= height) {
			if (rect.top > 0) {
				deltaY = -rect.top;
			}
			if (rect.bottom < height) {
				deltaY = height - rect.bottom;
			}
		} else {
			deltaY = height / 2f - rect.bottom + rect.height() / 2f;
		}
		scaleMatrix.postTranslate(deltaX, deltaY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// An event the gesture detector reports as handled skips pinch and drag processing.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		scaleDetector.onTouchEvent(event);
		// 多指时取中心点, 放大后拖动
		float x = 0;
		float y = 0;
		int count = event.getPointerCount();
		for (int i = 0; i < count; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		x /= count;
		y /= count;
		if (count != lastPointerCount) {
			lastX = x;
			lastY = y;
			lastPointerCount = count;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			RectF rect = getMatrixRect();
			// Drags only along an axis where the image is larger than the view.
			float dx = rect.width() > getWidth() ? x - lastX : 0;
			float dy = rect.height() > getHeight() ? y - lastY : 0;
			if (dx != 0 || dy != 0) {
				scaleMatrix.postTranslate(dx, dy);
				checkBorderAndCenterWhenScale();
				setImageMatrix(scaleMatrix);
			}
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Zeroed so the first event of the next gesture re-anchors the drag point.
			lastPointerCount = 0;
			break;
		default:
			break;
		}
		return true;
	}
}
