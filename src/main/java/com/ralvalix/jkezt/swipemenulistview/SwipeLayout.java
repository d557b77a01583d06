/*
 * Swipeable row container. The last child is the draggable surface, and the first child's width
 * sets how far the surface can slide left. Horizontal drags past the touch slop are intercepted
 * and taken from the parent list. During a drag the surface follows the finger within minus the
 * menu width to zero. On release it animates open or closed around the halfway point. The opened
 * flag records only the most recent open() or close() call.
 */
package com.ralvalix.jkezt.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可左滑的行: 第一个子 View 是右侧的菜单 (底层), 最后一个子 View 是表层; 左滑表层露出菜单.
 */
public class SwipeLayout extends FrameLayout {

	private final int touchSlop;
	private float downX;
	private float downY;
	private float startTranslation;
	private boolean dragging;
	private boolean opened;

	public SwipeLayout(Context context) {
		this(context, null);
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	private View getSurfaceView() {
		return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
	}

	private int getMenuWidth() {
		// With fewer than two children the menu width is 0, so the surface cannot slide.
		return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
	}

	public boolean isOpen() {
		return opened;
	}

	public void open() {
		// opened is set as the animation starts, so isOpen reports the target state even while the
		// surface is still moving.
		moveSurface(-getMenuWidth(), true);
		opened = true;
	}

	public void close() {
		moveSurface(0, true);
		opened = false;
	}

	private void moveSurface(float translation, boolean animate) {
		View surface = getSurfaceView();
		if (surface == null) {
			return;
		}
		if (animate) {
			surface.animate().translationX(translation).setDuration(200).start();
		} else {
			surface.setTranslationX(translation);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			View surface = getSurfaceView();
			// Records where the surface sat, so dragging an already open row continues from minus
			// the menu width.
			startTranslation = surface == null ? 0 : surface.getTranslationX();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				dragging = true;
				// Stops the parent list from intercepting the rest of the gesture, so list
				// scrolling cannot take over mid-swipe.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// When no child took the down, returning true keeps the later events coming, so a drag
			// on empty row space still works.
			onInterceptTouchEvent(ev);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				onInterceptTouchEvent(ev);
			}
			if (dragging) {
				float translation = startTranslation + ev.getX() - downX;
				// Clamp example: with a menu of 160 and a start of -160, a +40 move gives -120,
				// while further left moves stay at -160.
				moveSurface(Math.max(-getMenuWidth(), Math.min(0, translation)), false);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				View surface = getSurfaceView();
				// 拉开超过一半就打开菜单, 否则收回
				if (surface != null && -surface.getTranslationX() > getMenuWidth() / 2f) {
					open();
				} else {
					close();
				}
				return true;
			}
			break;
		default:
			break;
		}
		// Releases without a drag fall through to FrameLayout's default handling.
		return super.onTouchEvent(ev);
	}
}
