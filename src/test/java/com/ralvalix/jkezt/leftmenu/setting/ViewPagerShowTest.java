/*
 * Checks the guide pages. A left swipe on the first page keeps the activity open. Jumping to page
 * 3 moves the focused dot there, and a left swipe on that last page finishes the activity.
 * swipeLeft fakes the gesture with a down and an up event.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.view.ViewPagerCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 引导页: the dot follows the page; swiping left on the last page closes the guide, elsewhere it does not. */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerShowTest {

	static void swipeLeft(View pager) {
		long t = SystemClock.uptimeMillis();
		// A press at x 300 and a release at x 100 on the same row 50 ms later make a 200 px swipe
		// to the left.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
	}

	@Test
	public void swipePastTheLastPageCloses() {
		ViewPagerShow page = Robolectric.buildActivity(ViewPagerShow.class).setup().get();
		ViewPagerCompat pager = (ViewPagerCompat) page.findViewById(R.id.id_viewpager);
		swipeLeft(pager);
		assertFalse(page.isFinishing());
		// Passing false jumps without animation, so the page and the dots update at once.
		pager.setCurrentItem(3, false);
		assertEquals(R.drawable.ls_jkez_page_indicator_focused, shadowOf(page.indicators[3].getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.ls_jkez_page_indicator, shadowOf(page.indicators[0].getBackground()).getCreatedFromResId());
		swipeLeft(pager);
		assertTrue(page.isFinishing());
	}
}
