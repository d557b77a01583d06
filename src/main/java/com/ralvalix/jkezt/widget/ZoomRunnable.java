/*
 * Animates a DoubleScaleImageView toward a target scale about a fixed pivot. Each run multiplies
 * the image matrix by a fixed step, re-centres the image and re-posts itself after 16 ms until the
 * scale passes the target. It then applies one correcting factor so the scale lands exactly on the
 * target, and clears isAutoScaling.
 */
package com.ralvalix.jkezt.widget;

final class ZoomRunnable implements Runnable {
	
	final DoubleScaleImageView view;
	private float targetScale;
	private float pivotX;
	private float pivotY;
	private final float scaleUp = 1.07f; // 放大每次0.07
	private final float scaleDown = 0.93f;
	private float step;

	public ZoomRunnable(DoubleScaleImageView imgView, float target, float x, float y) {
		view = imgView;
		targetScale = target;
		pivotX = x;
		pivotY = y;
		if (view.getScale() < targetScale) {
			step = scaleUp;
		}
		if (view.getScale() > targetScale) {
			step = scaleDown;
		}
	}

	@Override
	public void run() {
		view.scaleMatrix.postScale(step, step, pivotX, pivotY);
		view.checkBorderAndCenterWhenScale();
		view.setImageMatrix(view.scaleMatrix);
		float scale = view.getScale();
		if ((step > 1.0f && scale < targetScale)
				|| (step < 1.0f && scale > targetScale)) {
			view.postDelayed(this, 16L);
		} else {
			// Undoes the overshoot. From 1.0 toward 2.0, ten steps of 1.07 reach about 1.967 and
			// the eleventh about 2.105, so deltaScale is about 0.95.
			float deltaScale = targetScale / scale;
			view.scaleMatrix.postScale(deltaScale, deltaScale, pivotX,pivotY);
			view.checkBorderAndCenterWhenScale();
			view.setImageMatrix(view.scaleMatrix);
			view.isAutoScaling = false;
		}
	}
	
}
