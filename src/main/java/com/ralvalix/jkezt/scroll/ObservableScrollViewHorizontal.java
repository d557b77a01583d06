/*
 * Horizontal scroll view that builds its own horizontal LinearLayout container and inflates a
 * header into it. The header is hidden by a negative left padding equal to its measured width.
 * Content added through setContentLayout sits after the header. Scroll position changes are
 * forwarded to a TimerCallback as onRegionChanged, and each finger-down is reported as onReady, so
 * other views can follow this one. With no callback set, scrolling and touches behave like a plain
 * HorizontalScrollView.
 */
package com.ralvalix.jkezt.scroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.callback.TimerCallback;

public class ObservableScrollViewHorizontal extends HorizontalScrollView {

	/**
	 * The only state value used in this class; initView sets it once.
	 */
	private static final int DONE = 3;

	/** scroll监听的接口 */
	private TimerCallback scrollViewListener = null;
	private OnRefreshListenerHorizontal refreshListener;
	private OnFooterRefreshListenerHorizontal footerRefreshListener;

	private LinearLayout container;
	private LinearLayout headerView;
	private LinearLayout footerView;
	private int footerHeight;
	private int footerWidth;

	private ProgressBar progressBar;
	private int headerHeight;
	private int headerWidth;
	private int state;
	private int viewHeight;
	private int viewWidth;
	public ObservableScrollViewHorizontal(Context context) {
		super(context);
		initView(context);
	}

	public ObservableScrollViewHorizontal(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ObservableScrollViewHorizontal(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	@SuppressLint("InflateParams")
	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		container = new LinearLayout(context);
		container.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		container.setOrientation(LinearLayout.HORIZONTAL);
		
		// Both views come from the same layout, but only the header is added to the container. The
		// footer is inflated just so its size can be measured.
		headerView = (LinearLayout) inflater.inflate(R.layout.ls_jkez_pull_to_refresh_vertical, null);
		footerView = (LinearLayout) inflater.inflate(R.layout.ls_jkez_pull_to_refresh_vertical, null);

		progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		
		// The views are not attached or laid out yet, so without this explicit measure pass
		// getMeasuredWidth and getMeasuredHeight would return 0.
		measureView(headerView);
		measureView(footerView);

		//获得参数
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		footerHeight = footerView.getMeasuredHeight();
		footerWidth = footerView.getMeasuredWidth();

		// 初始坐标设置
		headerView.setPadding(headerWidth*-1, 0, 0, 0);
		
		// Redraws after the left padding is set to minus the header width. For example, a 120 px
		// wide header gets left padding -120, which pushes its content out of view to the left.
		headerView.invalidate();

		Log.i("size","width:"+headerWidth+" height:"+headerHeight);
		
		Log.i("size","footerwidth:"+footerWidth+" footerheight:"+footerHeight);
		
		
		
		// The header goes in first so that later content lands to its right. The container becomes
		// the scroll view's single direct child, because a HorizontalScrollView throws if it gets
		// a second child.
		container.addView(headerView);
		addView(container);

		state = DONE;
	}

	/**
	 * 通知父布局，占用的宽，高；
	 * 
	 * @param child
	 */
	private static void measureView(View child) {
		// Views inflated with a null root have no layout params, so the code assumes match-parent
		// width and wrap-content height.
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A parent spec of 0 means UNSPECIFIED with size 0, so the child measures at its natural
		// width.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0,
				p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A positive fixed height, for example 80, yields an EXACTLY spec of 80. Match-parent or
		// wrap-content heights fall back to UNSPECIFIED, so the content decides the height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec
					.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec); // 进行测量及计算scrollview高度
		// Stores the sizes from the incoming specs, not the measured dimensions that super
		// computed.
		viewHeight =MeasureSpec.getSize(heightMeasureSpec);
		viewWidth =MeasureSpec.getSize(widthMeasureSpec);
		Log.i("ObservableScrollViewHorizontal", "height "+viewHeight);
		Log.i("ObservableScrollViewHorizontal", "width "+viewWidth);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged( l, t, oldl, oldt);
		// Without a listener, scroll changes are only handled by the base class.
		if (scrollViewListener != null) {
			scrollViewListener.onRegionChanged(l, t, oldl, oldt);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 手指按下: 由本视图带动其它视图滚动
		if (ev.getAction() == MotionEvent.ACTION_DOWN && scrollViewListener != null) {
			// This fires on every finger-down, before the base class decides whether to intercept,
			// so the listener learns this view is leading the gesture.
			scrollViewListener.onReady();
		}
		// The listener call never consumes the event, so interception stays exactly as in
		// HorizontalScrollView.
		return super.onInterceptTouchEvent(ev);
	}

	/** 把内容 (曲线图) 放在刷新头之后 */
	public void setContentLayout(LinearLayout contentLayout) {
		// If the content is already in the container, nothing happens, so repeated calls do not
		// duplicate it. Otherwise the view is detached from its old parent first, because adding a
		// view that still has a parent throws.
		if (contentLayout.getParent() != container) {
			if (contentLayout.getParent() != null) {
				((ViewGroup) contentLayout.getParent()).removeView(contentLayout);
			}
			container.addView(contentLayout);
		}
	}

	public void setScrollViewListener(
			TimerCallback scrollViewListener) {
		// Passing null turns off forwarding of scroll and touch-down events.
		this.scrollViewListener = scrollViewListener;
	}

	public void setonRefreshListenerFooterHorizontal(
			OnFooterRefreshListenerHorizontal refreshListener) {
		this.footerRefreshListener = refreshListener;
	}

	public void setonRefreshListenerHorizontal(
			OnRefreshListenerHorizontal refreshListener) {
		this.refreshListener = refreshListener;
	}

}
