/*
 * Checks the callbacks of the horizontal chart scroller. A touch must reach the listener as
 * onReady, and a scroll as onRegionChanged carrying the old and new x. Setting the same content
 * layout twice must still leave the chart in the scroller's wrapper only once. The child view is
 * 3000 px wide, so the content has room to scroll to x 500.
 */
package com.ralvalix.jkezt.scroll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvalix.jkezt.callback.TimerCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObservableScrollViewHorizontalTest {

	@Test
	public void chartScrollerReportsTouchAndScrollOfItsContent() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ObservableScrollViewHorizontal scrollView = new ObservableScrollViewHorizontal(activity);
		final List<String> events = new ArrayList<String>();
		scrollView.setScrollViewListener(new TimerCallback() {
			@Override
			public void onReady() {
				events.add("touch");
			}

			@Override
			public void onRegionChanged(int x, int y, int oldx, int oldy) {
				events.add(oldx + "->" + x);
			}
		});
		// a trend screen puts its chart in and re-puts it after each redraw
		LinearLayout chart = new LinearLayout(activity);
		chart.addView(new View(activity), new LinearLayout.LayoutParams(3000, 200));
		scrollView.setContentLayout(chart);
		// The repeated call must not add the chart a second time.
		scrollView.setContentLayout(chart);
		activity.setContentView(scrollView);
		// Idling the main looper lets attachment and layout finish before any touch or scroll.
		shadowOf(Looper.getMainLooper()).idle();

		long t = SystemClock.uptimeMillis();
		scrollView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		scrollView.scrollTo(500, 0);

		// Exactly one event of each kind must arrive, in this order: the down touch first, then
		// the jump from 0 to 500.
		assertEquals("[touch, 0->500]", events.toString());
		// The scroller's first child wraps the content, and the chart must sit at index 1 within
		// it.
		assertEquals(chart, ((LinearLayout) scrollView.getChildAt(0)).getChildAt(1));
	}
}
