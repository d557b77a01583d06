/*
 * Vertical scroll view with pull-to-refresh. A vertical LinearLayout holds an inflated header and
 * footer and is the scroll view's only child. The header starts hidden by a top padding of minus
 * its own height. Once a refresh listener is set, onTouchEvent tracks how far the finger moves
 * from where tracking began and drives a small state machine. Dragging down at the top reveals the
 * header at one third of the finger distance and switches between pull and release states. Lifting
 * the finger either hides the header or starts refreshing. updateHeaderState turns each state into
 * arrow, text, progress bar and padding changes.
 */
package com.ralvalix.jkezt.scroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvalix.jkezt.R;

public class ObservableScrollViewVertical extends ScrollView {

	/**
	 * The values must stay in step with the literal case labels in updateHeaderState. LOADING has
	 * no case there, so rendering it changes nothing.
	 */
	private static final int RELEASE_TO_REFRESH = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;
	private static final int LOADING = 4;

	/** scroll监听的接口 */
	private ScrollViewListenerVertical scrollViewListener = null;
	private OnRefreshListener refreshListener;
	private OnFooterRefreshListener footerRefreshListener;

	private LinearLayout container;
	private LinearLayout headerView;
	private LinearLayout footerView;
	/**
	 * When this is null, the content height is taken as the container height minus the footer
	 * height.
	 */
	private View contentView;
	private int footerHeight;
	private int footerWidth;

	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView tipsText;
	private TextView lastUpdatedText;

	private RotateAnimation flipUpAnimation;  
	private RotateAnimation flipDownAnimation;
	
	private  int headerHeight;
	private int headerWidth;
	private int state;
	private int viewHeight;
	private int viewWidth;
	/**
	 * Recomputed on each ACTION_MOVE and also read in onScrollChanged, so it is 0 until the first
	 * move event.
	 */
	private int contentHeight;
	private boolean refreshEnabled;
	/**
	 * Set while a pull or release gesture is handled, then cleared in the same event so that this
	 * move returns true and the ScrollView does not scroll.
	 */
	private boolean refreshTriggered;
	private boolean touchTracking;
	/**
	 * The Y position where tracking started; the pull distance is the current Y minus this value.
	 */
	private  int touchStartY;
	/**
	 * Set when entering the release state, so the next return to the pull state plays the
	 * flip-down animation exactly once.
	 */
	private boolean arrowFlipPending;
	/**
	 * True while the scroll offset is within the content. False once it scrolls past the content
	 * bottom into the footer area.
	 */
	private boolean atTop;
	private boolean footerPadded;
	private Context context;
	public ObservableScrollViewVertical(Context context) {
		super(context);
		this.context = context;
		initView(this.context);
	}

	public ObservableScrollViewVertical(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(this.context);
	}

	public ObservableScrollViewVertical(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView(this.context);
	}

	/**
	 * Each case shows or hides the arrow, progress bar and text for one state.
	 */
	private void updateHeaderState() {
		switch (state) {
		case 0:
			
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			// The flip-up animation keeps its end rotation, so the arrow stays turned until
			// cleared.
			arrowImage.startAnimation(flipUpAnimation);

			tipsText.setText("松开刷新");
			break;
		case 1:
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			if (arrowFlipPending) {
				arrowFlipPending = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnimation);
			}

			tipsText.setText("下拉刷新");
			break;
		case 2:
			// Zero padding keeps the whole header visible while the refresh runs.
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipsText.setText("正在刷新...");
			lastUpdatedText.setVisibility(View.VISIBLE);
			break;
		case 3:
			// For example, a 60 px header gets top padding -60, which hides it above the content.
			headerView.setPadding(0, headerHeight * (-1), 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			// Resets the arrow image for the next pull.
			arrowImage.setImageResource(R.drawable.ls_jkez_ic_pulltorefresh_arrow);
			tipsText.setText("下拉刷新");
			lastUpdatedText.setVisibility(View.VISIBLE);
			break;
		default :
		}
	}

	@SuppressLint("InflateParams")
	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		container = new LinearLayout(context);
		container.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		container.setOrientation(LinearLayout.VERTICAL);

		// Inflated with a null root, so layout params are null and measureView uses its defaults.
		headerView = (LinearLayout) inflater.inflate(R.layout.ls_jkez_pull_to_refresh_header, null);
		footerView = (LinearLayout) inflater.inflate(R.layout.ls_jkez_pull_to_refresh_tail, null);

		arrowImage = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		tipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedText = (TextView) headerView
				.findViewById(R.id.head_lastUpdatedTextView);
		// Measured before attachment, so the heights are known now for the hidden-header padding
		// and the footer thresholds.
		measureView(headerView);
		measureView(footerView);

		//获得参数
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		footerHeight = footerView.getMeasuredHeight();
		footerWidth = footerView.getMeasuredWidth();

		// 初始坐标设置
		headerView.setPadding(0, headerHeight * (-1), 0, 0);

		headerView.invalidate();

		new StringBuilder("width:").append(headerWidth).append(" height:").append(headerHeight);

		new StringBuilder("footerwidth:").append(footerWidth).append(" footerheight:").append(footerHeight);

		// Header, then footer, in one container, because a ScrollView accepts only one direct
		// child.
		container.addView(headerView);
		container.addView(footerView);
		addView(container);
		// Both rotations turn about the arrow's centre: 0 to -180 in 250 ms to point up, and back
		// in 200 ms. fillAfter holds the final angle.
		flipUpAnimation=new RotateAnimation(0, -180,  
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,  
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);  
		flipUpAnimation.setInterpolator(new LinearInterpolator());  
		flipUpAnimation.setDuration(250);  
		flipUpAnimation.setFillAfter(true);  


		flipDownAnimation=new RotateAnimation(-180, 0,  
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,  
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);  
		flipDownAnimation.setInterpolator(new LinearInterpolator());  
		flipDownAnimation.setDuration(200);  
		flipDownAnimation.setFillAfter(true); 

		state = DONE;
		// Touch handling stays off until one of the refresh listener setters is called.
		refreshEnabled = false;
		refreshTriggered = false;
		footerPadded = false;
	}

	/**
	 * 通知父布局，占用的宽，高；
	 * 
	 * @param child
	 */
	private static void measureView(View child) {
		// A null view is skipped instead of measured.
		if (child != null) {
			ViewGroup.LayoutParams p = child.getLayoutParams();
			if (p == null) {
				p = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
			int lpHeight = p.height;
			int childHeightSpec;
			if (lpHeight > 0) {
				childHeightSpec = MeasureSpec
						.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
			} else {
				childHeightSpec = MeasureSpec.makeMeasureSpec(0,
						MeasureSpec.UNSPECIFIED);
			}
			child.measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec); // 进行测量及计算scrollview高度
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		new StringBuilder("height ").append(viewHeight);
		new StringBuilder("width ").append(viewWidth);
		
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		if(t>0){
			// Integer maths, for example: content 1000, view 600 and footer 90 give a threshold of
			// 1000 - 600 + 180 / 3 = 460. At t ≥ 460 the footer padding is set to 10/10, and only
			// the first time.
			if(t>=contentHeight-viewHeight+(footerHeight*2/3)){

				atTop=false;

				if(!footerPadded){
					footerPadded = true;
					footerView.setPadding(0, 10, 0, 10);
					footerView.invalidate();
				}
			}
		}

	}

	@SuppressLint("ClickableViewAccessibility") 
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When refresh is disabled, every event goes straight to the ScrollView.
		if(refreshEnabled){
		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:
			new StringBuilder("ACTION_DOWN state ").append(state);
			// On a finger-down, tracking starts only at the very top, so the start Y is the point
			// where the pull begins.
			if (getScrollY() == 0 && !touchTracking) {

				touchTracking = true;
				touchStartY = (int) ev.getY();
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			break;

		case MotionEvent.ACTION_MOVE:
			int touchY = (int) ev.getY();
			if(contentView==null){
				contentHeight = container.getHeight() - footerHeight;
			}else{
				measureView(contentView);
				contentHeight = contentView.getMeasuredHeight();	
			}

			// A scroll offset beyond the content bottom means the footer region is showing.
			if (getScrollY() > contentHeight - viewHeight) {
				atTop = false;

				if (!footerPadded && contentHeight > viewHeight) {
					footerPadded = true;
				}
			} else {
				atTop = true;
			}
			// Tracking can also begin in the middle of a gesture, once the view reaches the top or
			// the footer region, taking the current Y as the start.
			if (!touchTracking && (getScrollY() == 0 || atTop == false)) {

				touchTracking = true;
				touchStartY = touchY;

			}
			if (atTop == false) {
				if (state != REFRESHING && touchTracking
						&& state != LOADING) {
					// The bottom padding grows by one third of an upward drag. For example, a drag
					// from 800 to 650 gives footerHeight + 50.
					footerView.setPadding(0, 10, 0,
							footerHeight + (touchStartY - touchY) / 3);
				}
				// In the footer region, the header state logic is skipped.
				break;
			}

			if (state != REFRESHING && touchTracking
					&& state != LOADING) {

				// state switch logic
				if (state == RELEASE_TO_REFRESH) {

					refreshTriggered = true;
					// Dragging back to less than three header heights returns to pull. Going at or
					// above the start Y ends the gesture as DONE.
					if (((touchY - touchStartY) / 3 < headerHeight)
							&& ((touchY - touchStartY) > 0)) {
						state = PULL_TO_REFRESH;
						updateHeaderState();
					}else if ((touchY - touchStartY) <= 0) {
						state = DONE;
						updateHeaderState();
					}

				}
				if (state == PULL_TO_REFRESH) {

					refreshTriggered = true;
					// With a 60 px header, a 180 px drag gives 180 / 3 = 60 ≥ 60, which switches
					// to release.
					if ((touchY - touchStartY) / 3 >= headerHeight) {
						state = RELEASE_TO_REFRESH;
						arrowFlipPending = true;
						updateHeaderState();

					}else if ((touchY - touchStartY) <= 0) {
						state = DONE;
						updateHeaderState();
					}

				}

				if (state == DONE) {
					
					if (touchY - touchStartY > 0) {
						
						state = PULL_TO_REFRESH;
						updateHeaderState();
					}
				}

				if (state == PULL_TO_REFRESH) {
					// A 90 px drag with a 60 px header gives padding -60 + 30 = -30, so half the
					// header is showing.
					headerView.setPadding(0, headerHeight * (-1)
							+ (touchY - touchStartY)/3, 0, 0);
				}

				if (state == RELEASE_TO_REFRESH) {
					// Same one-third formula. Once in release, the padding is 0 or more, which
					// pushes the header down past its natural spot.
					headerView.setPadding(0, (touchY - touchStartY)/3
							- headerHeight, 0, 0);
					
				}

				if (refreshTriggered) {
					refreshTriggered = false;
					return true;
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			new StringBuilder("ACTION_UP state ").append(state);
			// Lifting from pull hides the header again. Lifting from release starts refreshing
			// with the header kept visible.
			if (state != REFRESHING && state != LOADING) {
				if (state == PULL_TO_REFRESH) {
					state = DONE;
					
					updateHeaderState();
				}
				if (state == RELEASE_TO_REFRESH) {
					state = REFRESHING;
					
					updateHeaderState();
				}
			}
			// Cleared so that the next gesture captures a new start Y.
			touchTracking = false;
			arrowFlipPending = false;
			// Collapses the footer stretch from the drag back to the 10/10 padding.
			if(atTop==false){
				footerView.setPadding(0, 10, 0, 10);
			}
			break;
			}
		}
		return super.onTouchEvent(ev);
	}

	public void setScrollViewListenerVertical(
			ScrollViewListenerVertical scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	/**
	 * Any call, even with null, turns on touch handling.
	 */
	public void setonRefreshListener(
			OnRefreshListener refreshListener) {

		this.refreshListener = refreshListener;
		this.refreshEnabled = true;
	}

	public void setonRefreshListenerFooter(
			OnFooterRefreshListener refreshListener) {
		this.footerRefreshListener = refreshListener;
		this.refreshEnabled = true;
	}
}
