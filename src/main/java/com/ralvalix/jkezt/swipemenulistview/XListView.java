/*
 * ListView with a pull-down header added as its first item and a load-more footer added as its
 * last. onTouchEvent divides finger movement by 1.8 and turns it into header top padding or footer
 * bottom padding. On release it starts a refresh or a load if the pull passed the header height or
 * 50 px. It then animates the padding back with one Scroller, stepped by a posted runnable. A
 * shared scrollingBack flag tells each step whether to drive the header or the footer. Callers end
 * each operation with stopRefresh or stopLoadMore.
 */
package com.ralvalix.jkezt.swipemenulistview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.ralvalix.jkezt.R;

/**
 * 带下拉刷新头 (列表第 0 项) 和上拉加载更多尾的 ListView
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private static final float OFFSET_RATIO = 1.8f; // 手指移动与头/尾拉开的比例
	private static final int PULL_LOAD_MORE_DELTA = 50; // 尾部拉开超过这个值松手就加载更多
	private static final int SCROLL_DURATION = 400;

	/**
	 * -1 means no gesture baseline; it is reset after any action other than down or move.
	 */
	private float lastY = -1;
	private final Scroller scroller;
	/**
	 * One shared instance, so removeCallbacks can cancel a pending step before a new animation is
	 * posted.
	 */
	private final Runnable scrollBackRunnable = new XListViewScrollBackRunnable(this);
	private boolean scrollingBack; // true: 正在收起头部; false: 正在收起尾部
	/**
	 * Outside listener: the list registers itself with the superclass and forwards both callbacks
	 * here.
	 */
	private OnScrollListener scrollListener;
	private XListViewListener listViewListener;

	// 头部
	private final LinearLayout headerView;
	private final ImageView arrowImage;
	private final ProgressBar headerProgress;
	private final TextView tipsText;
	private final TextView lastUpdatedText;
	/**
	 * Full header height in px; the top padding runs from -headerHeight (hidden) upward.
	 */
	private final int headerHeight;
	private boolean pullRefreshEnable = true;
	private boolean pullRefreshing = false;

	// 尾部
	private final LinearLayout footerView;
	private final ProgressBar footerProgress;
	private final TextView footerHint;
	private boolean pullLoadEnable;
	private boolean pullLoading;
	private boolean footerAdded = false;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	@SuppressLint("InflateParams")
	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		super.setOnScrollListener(this);

		LayoutInflater inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.ls_jkez_pull_to_refresh_header, null);
		arrowImage = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		tipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedText = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// The inflated top padding is subtracted from the measured height, with a floor of 1; e.g.
		// a measure of 80 with padding 0 gives 80.
		headerHeight = Math.max(1, headerView.getMeasuredHeight() - headerView.getPaddingTop());
		// Starts fully hidden, with the top padding set to -headerHeight.
		setHeaderVisibleHeight(0);
		addHeaderView(headerView);

		footerView = (LinearLayout) inflater.inflate(R.layout.ls_jkez_pull_to_refresh_tail, null);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.tail_progressBar);
		footerHint = (TextView) footerView.findViewById(R.id.tail_hintTextView);
		footerView.setOnClickListener(new XListViewFooterClickListener(this));
		// Stays hidden until setPullLoadEnable(true).
		footerView.setVisibility(View.GONE);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 尾部在设置适配器前加入, 保证它在最后
		if (!footerAdded) {
			// The flag keeps repeated setAdapter calls from adding the footer a second time.
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			// Collapses a header that is partly pulled.
			setHeaderVisibleHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		if (enable) {
			// Enabling clears any in-progress load state and resets the footer to its idle text.
			pullLoading = false;
			footerView.setVisibility(View.VISIBLE);
			footerProgress.setVisibility(View.GONE);
			footerHint.setText("查看更多");
		} else {
			footerView.setVisibility(View.GONE);
		}
	}

	public void setXListViewListener(XListViewListener listener) {
		listViewListener = listener;
	}

	public void setRefreshTime(String time) {
		lastUpdatedText.setText(time);
	}

	/** 刷新结束, 收起头部 */
	public void stopRefresh() {
		// Does nothing unless a refresh is running.
		if (pullRefreshing) {
			pullRefreshing = false;
			showHeaderState(false);
			// With pullRefreshing now false, the header animates all the way to 0.
			resetHeaderHeight();
		}
	}

	/** 加载更多结束 */
	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footerProgress.setVisibility(View.GONE);
			footerHint.setText("查看更多");
		}
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// The given listener only receives calls forwarded by this list, which stays registered as
		// the superclass's scroll listener.
		scrollListener = listener;
	}

	void startLoadMore() {
		// Guard shared by the footer click and the release path: no load starts when loading is
		// disabled or already running.
		if (!pullLoadEnable || pullLoading) {
			return;
		}
		pullLoading = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerHint.setText("正在加载...");
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	private int getHeaderVisibleHeight() {
		// Visible height is top padding plus full height; e.g. with headerHeight 80, padding -80
		// gives 0 and padding 20 gives 100.
		return headerView.getPaddingTop() + headerHeight;
	}

	private void setHeaderVisibleHeight(int height) {
		// Inverse of the above, with negative heights clamped to 0; e.g. height 30 with
		// headerHeight 80 sets padding -50.
		headerView.setPadding(0, Math.max(0, height) - headerHeight, 0, 0);
	}

	private void showHeaderState(boolean releaseToRefresh) {
		if (pullRefreshing) {
			arrowImage.setVisibility(View.GONE);
			headerProgress.setVisibility(View.VISIBLE);
			tipsText.setText("正在刷新...");
		} else {
			arrowImage.setVisibility(View.VISIBLE);
			headerProgress.setVisibility(View.GONE);
			tipsText.setText(releaseToRefresh ? "松开刷新" : "下拉刷新");
		}
	}

	private void updateHeaderHeight(float delta) {
		// The int cast drops fractions; e.g. a 1.5 px finger move scales to 0.83 and truncates to
		// 0.
		setHeaderVisibleHeight(getHeaderVisibleHeight() + (int) delta);
		if (!pullRefreshing) {
			// Once the header passes its full height, the prompt switches to release-to-refresh.
			showHeaderState(getHeaderVisibleHeight() > headerHeight);
		}
		// Keeps position 0, the header, in view while the padding changes.
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = getHeaderVisibleHeight();
		// Nothing to do when the header is hidden, or when a refresh is running and the header is
		// not pulled beyond full height, so a refreshing header rests at headerHeight.
		if (height == 0 || (pullRefreshing && height <= headerHeight)) {
			return;
		}
		// A running refresh settles at full height so its progress stays visible; otherwise the
		// header collapses to 0.
		int finalHeight = pullRefreshing ? headerHeight : 0;
		scrollingBack = true;
		// The Scroller animates visible height, not padding; e.g. from 150 to 80 over 400 ms
		// during a refresh.
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		// Any pending step is removed before posting, so only one chain of steps runs.
		removeCallbacks(scrollBackRunnable);
		post(scrollBackRunnable);
	}

	private void updateFooterHeight(float delta) {
		int bottom = footerView.getPaddingBottom() + (int) delta;
		if (pullLoadEnable && !pullLoading) {
			// The prompt flips once the new padding exceeds 50; e.g. padding 40 plus a delta of 15
			// gives 55.
			footerHint.setText(bottom > PULL_LOAD_MORE_DELTA ? "松开载入更多" : "查看更多");
		}
		footerView.setPadding(0, 0, 0, Math.max(0, bottom));
	}

	private void resetFooterHeight() {
		int bottom = footerView.getPaddingBottom();
		if (bottom > 0) {
			scrollingBack = false;
			// Animates the bottom padding from its current value down to 0.
			scroller.startScroll(0, bottom, 0, -bottom, SCROLL_DURATION);
			removeCallbacks(scrollBackRunnable);
			post(scrollBackRunnable);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			// Rebaselines so the first delta after a reset is 0 rather than measured from -1.
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header branch takes priority. At the top, an open header follows both
			// directions, while a closed one opens only on downward moves. Otherwise, at the last
			// item, upward moves open the footer, an open footer follows both directions, and the
			// delta is negated so that pulling up grows it.
			if (pullRefreshEnable && getFirstVisiblePosition() == 0
					&& (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
				// 在顶部下拉, 拉开头部
				updateHeaderHeight(deltaY / OFFSET_RATIO);
			} else if (pullLoadEnable && getLastVisiblePosition() == getCount() - 1
					&& (footerView.getPaddingBottom() > 0 || deltaY < 0)) {
				// 在底部上拉, 拉开尾部
				updateFooterHeight(-deltaY / OFFSET_RATIO);
			}
			break;
		default:
			// Every other action, including up and cancel, ends the pull.
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// A refresh starts only once per run, when the finger is released with the header
				// pulled beyond its full height.
				if (pullRefreshEnable && !pullRefreshing && getHeaderVisibleHeight() > headerHeight) {
					pullRefreshing = true;
					showHeaderState(false);
					if (listViewListener != null) {
						listViewListener.onRefresh();
					}
				}
				// Runs after pullRefreshing is set, so a new refresh settles at full height
				// instead of 0.
				resetHeaderHeight();
			}
			if (getLastVisiblePosition() == getCount() - 1) {
				// Loading more needs the footer pulled past 50 px; startLoadMore still applies its
				// own guard.
				if (pullLoadEnable && footerView.getPaddingBottom() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		// The event is always passed on, so normal list scrolling and clicks still run.
		return super.onTouchEvent(ev);
	}

	/** 头/尾收起动画的一步 */
	void scrollBackStep() {
		// Each step applies the scroller's current value and reposts itself every 10 ms until the
		// scroller finishes.
		if (scroller.computeScrollOffset()) {
			if (scrollingBack) {
				// Header values are visible heights, converted back to padding; footer values are
				// padding directly.
				setHeaderVisibleHeight(scroller.getCurrY());
			} else {
				footerView.setPadding(0, 0, 0, scroller.getCurrY());
			}
			postDelayed(scrollBackRunnable, 10);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
