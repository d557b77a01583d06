/*
 * A WebView that tells one optional listener whenever its content scrolls, without passing the
 * offsets.
 */
package com.ralvalix.jkezt.control;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 滚动时通知监听者的 WebView
 */
public class MyWebView extends WebView {

	private OnScrollChangedListener scrollChangedListener;

	public MyWebView(Context context) {
		super(context);
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Replaces any earlier listener; passing null stops the notifications.
	 */
	public void setOnCustomScroolChangeListener(OnScrollChangedListener listener) {
		scrollChangedListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The base handling runs first, so the listener sees the view already scrolled; a null
		// listener is skipped.
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollChangedListener != null) {
			scrollChangedListener.onScrollChanged();
		}
	}
}
