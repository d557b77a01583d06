/*
 * Opens the year-and-month wheel dialog and drags the year wheel up by 2.3 item heights, slowly
 * enough that there is no fling. The wheel must settle on the item two places later and report
 * exactly one scroll-finished event. Confirming must then pass the year two past the current one,
 * with the current month, to the date listener. The height of one item is taken as one fifth of
 * the wheel's height.
 */
package com.ralvalix.jkezt.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WheelDateDialogTest {

	private static void touch(WheelView wheel, int action, float y) {
		// The one-second gaps keep the drag velocity low, so releasing the finger scrolls only as
		// far as the finger moved.
		SystemClock.sleep(1000); // slow drag: no fling
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, 50, y, 0);
		wheel.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void yearWheelSettlesOnDraggedItemAndSureReportsIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WheelDateDialog dialog = new WheelDateDialog(activity, true, 0);
		final List<String> picked = new ArrayList<String>();
		// The listener gets the year and a 1-based month, joined with "-".
		dialog.setOnDateSelectedListener((year, month) -> picked.add(year + "-" + month));
		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();
		WheelView years = (WheelView) dialog.findViewById(R.id.wv_year);
		final List<Integer> stops = new ArrayList<Integer>();
		years.addScrollFinishedListener(wheel -> stops.add(wheel.getCurrentItem()));
		int start = years.getCurrentItem();
		// Five items are visible, so a wheel height of 250 would give items 50 high and a final y
		// of 200 - 115 = 85.
		int itemHeight = years.getHeight() / 5;

		// finger up by 2.3 items: the wheel moves to later years and settles on +2
		touch(years, MotionEvent.ACTION_DOWN, 200);
		touch(years, MotionEvent.ACTION_MOVE, 200 - itemHeight);
		touch(years, MotionEvent.ACTION_MOVE, 200 - 2.3f * itemHeight);
		touch(years, MotionEvent.ACTION_UP, 200 - 2.3f * itemHeight);
		// Two seconds let the wheel's settle animation finish, so the current item and the
		// listener are read after it stops.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		assertEquals(start + 2, years.getCurrentItem());
		// A single stop shows that the drag and the settle were reported as one scroll.
		assertEquals(1, stops.size());
		assertEquals(start + 2, (int) stops.get(0));

		dialog.findViewById(R.id.tv_sure).performClick();
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so 1 is added; the start item is taken to be the current
		// year.
		assertEquals((now.get(Calendar.YEAR) + 2) + "-" + (now.get(Calendar.MONTH) + 1), picked.get(0));
	}
}
