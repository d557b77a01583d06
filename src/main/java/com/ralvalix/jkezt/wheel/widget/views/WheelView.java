/*
 * Wheel picker that draws adapter items from an unattached vertical LinearLayout onto its own
 * canvas, shifted so the current item sits centred between two lines. Drags and flings feed pixel
 * deltas into doScroll, which changes the current item each time the offset passes half a row and
 * rebuilds the rows around it. One Scroller drives both fling and the final snap through
 * scrollStep; change listeners fire per item change, stop listeners after a drag or fling settles.
 */
package com.ralvalix.jkezt.wheel.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.ralvalix.jkezt.wheel.widget.adapters.WheelTextAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择控件: 显示适配器中 visibleItems 项, 当前项居中; 手指拖动或抛动后停在最近的一项上.
 * 监听只有两种事件: 当前项改变 (滚动中) 与 滚动停止.
 */
public class WheelView extends View {

	/** 回到整项位置所用的时间 */
	private static final int JUSTIFY_DURATION = 400;

	/**
	 * Adapter index shown at the centre; changeCurrentItem clamps every new value into the
	 * adapter's range.
	 */
	private int currentItem = 0;
	private int visibleItems = 5;
	/**
	 * 0 means not yet measured; getItemHeight then falls back to the view height divided by
	 * visibleItems.
	 */
	private int itemHeight = 0;
	private WheelTextAdapter viewAdapter;

	// 当前可见的各项, 画在画布上
	private final LinearLayout itemsLayout;
	/**
	 * Adapter index of the layout's first child, used by onDraw to find the current item's row.
	 */
	private int firstItem;
	private final List<View> recycledViews = new ArrayList<View>();

	// 当前项相对中心的偏移 (像素)
	private int scrollingOffset;
	/**
	 * Set by a drag move or a fling and cleared when stop listeners are told, so a plain tap
	 * notifies no one.
	 */
	private boolean scrollingPerformed;
	private boolean justifying;
	private float lastTouchedY;
	private int lastScrollY;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final Runnable scrollRunnable = new WheelScrollRunnable(this);
	private final Paint linePaint = new Paint();

	private final List<WheelChangedListener> changingListeners = new LinkedList<WheelChangedListener>();
	private final List<WheelScrollFinishedListener> stopListeners = new LinkedList<WheelScrollFinishedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		// Long press is off because a detected long press makes the detector skip its fling check
		// on release.
		gestureDetector.setIsLongpressEnabled(false);
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(2);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setViewAdapter(WheelTextAdapter adapter) {
		viewAdapter = adapter;
		// Old rows are dropped and itemHeight reset so the new adapter's rows are measured afresh.
		itemsLayout.removeAllViews();
		recycledViews.clear();
		itemHeight = 0;
		rebuildItems();
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// Stops the scroller and clears the offset so the new item draws exactly centred.
		scroller.forceFinished(true);
		scrollingOffset = 0;
		changeCurrentItem(index);
		invalidate();
	}

	// 当前项改变 (滚动中) 的各种监听
	public void addChangingListener(WheelChangedListener listener) {
		// Every change-listener form is wrapped as a WheelChangedListener and runs synchronously
		// from changeCurrentItem, once per item passed during a drag or fling and on
		// setCurrentItem when the index changes.
		changingListeners.add(listener);
	}

	public void addChangingListener(WheelScrollStartedListener listener) {
		changingListeners.add(listener::onScrollingStarted);
	}

	public void addChangingListener(WheelScrollListener listener) {
		changingListeners.add(listener::onScrolled);
	}

	public void addScrollChangeListener(com.ralvalix.jkezt.wheel.widget.views.OnScrollChangeListener listener) {
		changingListeners.add(listener::onScrollChanged);
	}

	public void addScrollChangeListener(WheelScrollStartedListener listener) {
		changingListeners.add(listener::onScrollingStarted);
	}

	public void addScrollListener(OnWheelScrollListener listener) {
		changingListeners.add(listener::onWheelScrolled);
	}

	public void addScrollListener(OnWheelChangingListener listener) {
		changingListeners.add(listener::onWheelChanging);
	}

	public void addScrollStartedListener(WheelScrollStartedListener listener) {
		changingListeners.add(listener::onScrollingStarted);
	}

	// 滚动停止的各种监听
	public void addScrollingListener(WheelScrollListener listener) {
		// Every stop-listener form ends up in stopListeners and runs from finishScrolling, only
		// after a drag or fling.
		stopListeners.add(listener::onScrollingFinished);
	}

	public void addScrollStopListener(OnScrollStopListener listener) {
		stopListeners.add(listener::onScrollStopped);
	}

	public void addScrollStopListener(WheelScrollFinishedListener listener) {
		stopListeners.add(listener);
	}

	public void addStopListener(OnWheelStopListener listener) {
		stopListeners.add(listener::onWheelStopped);
	}

	public void addStopListener(WheelChangeListener listener) {
		stopListeners.add(listener::onChanged);
	}

	public void addScrollFinishedListener(WheelScrollFinishedListener listener) {
		stopListeners.add(listener);
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private void changeCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		// Example: with 10 items, index 12 becomes 9 and −3 becomes 0.
		index = Math.max(0, Math.min(count - 1, index));
		// The child check lets the first build run even when the index equals the default 0.
		if (index == currentItem && itemsLayout.getChildCount() > 0) {
			return;
		}
		currentItem = index;
		rebuildItems();
		// Iterates a copy so a listener may add or remove listeners during its callback.
		for (WheelChangedListener listener : new ArrayList<WheelChangedListener>(changingListeners)) {
			listener.onChanged(this);
		}
	}

	/** 重新生成当前项上下可见的各项 */
	private void rebuildItems() {
		int count = getItemsCount();
		for (int i = itemsLayout.getChildCount() - 1; i >= 0; i--) {
			recycledViews.add(itemsLayout.getChildAt(i));
		}
		itemsLayout.removeAllViews();
		if (count == 0) {
			return;
		}
		// One extra row on each side covers partly scrolled rows: 5 visible gives half 3, so
		// current item 10 builds items 7 to 13.
		int half = visibleItems / 2 + 1;
		firstItem = Math.max(0, currentItem - half);
		int last = Math.min(count - 1, currentItem + half);
		for (int i = firstItem; i <= last; i++) {
			View cached = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
			View item = viewAdapter.getItem(i, cached, itemsLayout);
			if (item != null) {
				itemsLayout.addView(item);
			}
		}
		measureItems(getWidth());
	}

	private void measureItems(int width) {
		int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
		if (itemsLayout.getChildCount() > 0 && itemsLayout.getChildAt(0).getMeasuredHeight() > 0) {
			itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
		}
	}

	private int getItemHeight() {
		if (itemHeight > 0) {
			return itemHeight;
		}
		return getHeight() / Math.max(1, visibleItems);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureItems(0);
		int width = itemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
		// Example: 40-pixel rows and 5 visible items give 200 pixels plus padding.
		int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		measureItems(right - left);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getItemsCount() == 0) {
			return;
		}
		int h = getItemHeight();
		canvas.save();
		// Shift that centres the current row: with row height 40, view height 200, current 10 and
		// first 7, top is 3 × 40 + (40 − 200) / 2 = 40, placing that row at 80 to 120 around
		// centre 100.
		int top = (currentItem - firstItem) * h + (h - getHeight()) / 2;
		canvas.translate(0, -top + scrollingOffset);
		itemsLayout.draw(canvas);
		canvas.restore();
		// 中间选中框的上下两条线
		float center = getHeight() / 2f;
		canvas.drawLine(0, center - h / 2f, getWidth(), center - h / 2f, linePaint);
		canvas.drawLine(0, center + h / 2f, getWidth(), center + h / 2f, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are consumed but ignored when disabled or empty, so they do not reach views
		// behind.
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchedY = event.getY();
			scroller.forceFinished(true);
			removeCallbacks(scrollRunnable);
			justifying = false;
			if (getParent() != null) {
				// Keeps a scrolling parent from taking over vertical drags.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int distance = (int) (event.getY() - lastTouchedY);
			if (distance != 0) {
				scrollingPerformed = true;
				// Advanced by the whole pixels used, not set to the new Y, so fractional movement
				// carries into the next move.
				lastTouchedY += distance;
				doScroll(distance);
			}
			break;
		default:
			break;
		}
		// A release the detector did not consume snaps to the nearest item; a fling release is
		// consumed and has started its own animation.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	/** 按像素滚动 (向下为正), 越过半项就换当前项 */
	private void doScroll(int delta) {
		int h = getItemHeight();
		if (h == 0) {
			return;
		}
		scrollingOffset += delta;
		// Example: row height 40, current 5, offset 0, delta 25 gives offset 25 and round(0.625) =
		// 1, so item 4 becomes current and the offset becomes 25 − 40 = −15.
		int count = Math.round((float) scrollingOffset / h);
		int pos = Math.max(0, Math.min(getItemsCount() - 1, currentItem - count));
		count = currentItem - pos;
		scrollingOffset -= count * h;
		// 两端只允许拉出半项
		if (pos == 0 && scrollingOffset > h / 2) {
			scrollingOffset = h / 2;
		} else if (pos == getItemsCount() - 1 && scrollingOffset < -h / 2) {
			scrollingOffset = -h / 2;
		}
		changeCurrentItem(pos);
		invalidate();
	}

	void fling(float velocityY) {
		scrollingPerformed = true;
		justifying = false;
		lastScrollY = 0;
		// Starts at 0 with effectively unbounded limits; doScroll's clamping and scrollStep's end
		// check stop it at the first or last item.
		scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
		removeCallbacks(scrollRunnable);
		post(scrollRunnable);
	}

	/** 滚动动画的一步 */
	void scrollStep() {
		boolean running = scroller.computeScrollOffset();
		int currY = scroller.getCurrY();
		int delta = currY - lastScrollY;
		lastScrollY = currY;
		if (delta != 0) {
			doScroll(delta);
		}
		// At an end item pulled past centre, a fling stops early and snaps back; during justify
		// that pull is expected, so it is ignored.
		boolean atEnd = (currentItem == 0 && scrollingOffset > 0)
				|| (currentItem == getItemsCount() - 1 && scrollingOffset < 0);
		if (running && !scroller.isFinished() && !(atEnd && !justifying)) {
			postDelayed(scrollRunnable, 10);
		} else if (!justifying) {
			scroller.forceFinished(true);
			justify();
		} else {
			finishScrolling();
		}
	}

	/** 回到最近一项的正中 */
	private void justify() {
		if (Math.abs(scrollingOffset) > 1) {
			justifying = true;
			lastScrollY = 0;
			// Scrolls by the negative offset, bringing the current row back to centre over
			// JUSTIFY_DURATION.
			scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
			removeCallbacks(scrollRunnable);
			post(scrollRunnable);
		} else {
			finishScrolling();
		}
	}

	private void finishScrolling() {
		justifying = false;
		scrollingOffset = 0;
		invalidate();
		if (scrollingPerformed) {
			scrollingPerformed = false;
			for (WheelScrollFinishedListener listener : new ArrayList<WheelScrollFinishedListener>(stopListeners)) {
				listener.onScrollingFinished(this);
			}
		}
	}
}
