/*
 * Builds a two-layer container: a menu frame drawn beneath a content frame, where opening slides
 * the content frame right by the menu width over 250 ms. Touch handling intercepts horizontal
 * drags and moves the content with the finger, clamped to between zero and the menu width. On
 * release it snaps open if the content is past half that width, otherwise closed. The menu frame
 * is made visible before any slide. It is hidden again only by an end-of-close runnable that
 * checks both menuShowing and a zero translation.
 */
package com.ralvalix.jkezt.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 左侧滑出菜单: 菜单在下层, 页面内容在上层; 打开时内容右移, 露出 (宽度 - behindOffset) 的菜单.
 * attachToActivity 把 Activity 的内容放到上层. 内容左边缘可拖出菜单, 打开时点内容或左拖收起.
 */
public class SlidingMenu extends FrameLayout {

	/**
	 * Only LEFT is ever compared against mode, in drawChild, to decide whether the shadow is
	 * painted.
	 */
	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int SLIDING_WINDOW = 0;
	public static final int SLIDING_CONTENT = 1;

	private static final int DURATION = 250;

	/**
	 * behindView is added first, so FrameLayout draws it under aboveView.
	 */
	private final FrameLayout behindView;
	private final FrameLayout aboveView;
	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadowDrawable;
	/**
	 * Holds the target state: it is set when an open or close animation starts, not when it ends.
	 */
	private boolean menuShowing;

	private final int touchSlop;
	/**
	 * Width of the left strip in which a down can start opening the menu in margin mode: 48 dp in
	 * pixels, e.g. 96 px at density 2.0.
	 */
	private final int marginWidth;
	private float downX;
	private float downY;
	/**
	 * Content translation at the down event; drag positions are computed from it, so dragging an
	 * open menu starts from the open offset.
	 */
	private float startTranslation;
	/**
	 * True while the current gesture may move the content; dragging is set only once the slop is
	 * passed horizontally.
	 */
	private boolean tracking;
	private boolean dragging;

	public SlidingMenu(Context context) {
		super(context);
		behindView = new FrameLayout(context);
		aboveView = new FrameLayout(context);
		addView(behindView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(aboveView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Stays hidden until the menu is first opened.
		behindView.setVisibility(View.INVISIBLE);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		marginWidth = (int) (48 * getResources().getDisplayMetrics().density);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setShadowWidth(int width) {
		shadowWidth = width;
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void setMenu(int layoutId) {
		behindView.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutId, behindView, true);
	}

	public void setBehindOffset(int offset) {
		behindOffset = offset;
		// 菜单只占左边 (宽度 - behindOffset)
		((LayoutParams) behindView.getLayoutParams()).rightMargin = offset;
		requestLayout();
	}

	/** 把 Activity 的内容 (slideStyle 1) 或整个窗口内容 (0) 放到上层 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup parent;
		if (slideStyle == SLIDING_CONTENT) {
			parent = (ViewGroup) activity.findViewById(android.R.id.content);
		} else {
			parent = (ViewGroup) activity.getWindow().getDecorView();
		}
		// Only the first child of the chosen parent is moved into the content frame; with no
		// child, the menu is added around an empty content frame.
		View content = parent.getChildAt(0);
		if (content != null) {
			parent.removeView(content);
			aboveView.addView(content);
		}
		// The menu then takes the moved view's place and fills the parent.
		parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** 菜单打开则收起, 收起则打开 */
	public void refresh() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	private int getMenuWidth() {
		// Clamped at zero, so an offset wider than the view, or a call before layout when
		// getWidth() is 0, gives no slide.
		return Math.max(0, getWidth() - behindOffset);
	}

	private void showMenu() {
		menuShowing = true;
		// The menu frame must be visible before the content starts moving, or the uncovered area
		// would show nothing beneath.
		behindView.setVisibility(View.VISIBLE);
		aboveView.animate().translationX(getMenuWidth()).setDuration(DURATION).start();
	}

	private void showContent() {
		menuShowing = false;
		// The end action hides the menu frame once the content has slid back to zero.
		aboveView.animate().translationX(0).setDuration(DURATION)
				.withEndAction(new SlidingMenuHideRunnable(this)).start();
	}

	void hideBehindIfClosed() {
		// Both conditions are checked again because showMenu may have run after this close began,
		// and then the menu must stay visible.
		if (!menuShowing && aboveView.getTranslationX() == 0) {
			behindView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		if (child == aboveView && shadowDrawable != null && shadowWidth > 0 && mode == LEFT) {
			int left = (int) aboveView.getTranslationX();
			// The shadow sits just left of the content's current left edge, so it follows the
			// slide; e.g. translation 300 and shadowWidth 20 cover x 280 to 300.
			shadowDrawable.setBounds(left - shadowWidth, 0, left, getHeight());
			shadowDrawable.draw(canvas);
		}
		// Drawn after the shadow, so the content paints over it.
		return super.drawChild(canvas, child, drawingTime);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			startTranslation = aboveView.getTranslationX();
			dragging = false;
			// 打开时按在内容上; 关闭时按在左边缘 (或全屏模式)
			tracking = menuShowing ? downX >= startTranslation
					: (touchModeAbove == TOUCHMODE_FULLSCREEN || downX < marginWidth);
			// When open, a down on the content (x at or right of its left edge) is intercepted at
			// once, so a tap reaches onTouchEvent and closes the menu instead of reaching the
			// content's children. When closed, the down goes to the children, and only a later
			// horizontal drag is intercepted.
			return menuShowing && tracking;
		case MotionEvent.ACTION_MOVE:
			if (tracking && !dragging) {
				float dx = ev.getX() - downX;
				// A drag starts only when horizontal travel beats both the slop and the vertical
				// travel, leaving vertical scrolling to the children; e.g. slop 16, dx 20 and dy 5
				// start a drag.
				if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
					dragging = true;
				}
			}
			return dragging;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Gestures that did not qualify at the down are declined.
		if (!tracking) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				// Reached when no child consumed the down, so interception never saw these moves;
				// it is reused here to detect the drag start.
				onInterceptTouchEvent(ev);
			}
			if (dragging) {
				behindView.setVisibility(View.VISIBLE);
				// The position is the down-time translation plus finger travel, clamped; e.g. open
				// at 880 with the finger moved -300 puts the content at 580.
				float x = startTranslation + ev.getX() - downX;
				aboveView.setTranslationX(Math.max(0, Math.min(getMenuWidth(), x)));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			tracking = false;
			if (dragging) {
				dragging = false;
				// Snap rule: with a menu width of 880, a release at 500 opens and a release at 400
				// closes.
				if (aboveView.getTranslationX() > getMenuWidth() / 2f) {
					showMenu();
				} else {
					showContent();
				}
			} else if (menuShowing) {
				// 点内容收起菜单
				showContent();
			}
			break;
		default:
			break;
		}
		// Tracked gestures are always consumed, so their remaining events keep arriving here.
		return true;
	}
}
