/*
 * Checks the pull-to-refresh list with three rows. The header and footer add two items around the
 * data. A pull down must call onRefresh exactly once, even if it is repeated while refreshing.
 * After stopRefresh a pull up must call onLoadMore. After stopLoadMore a new pull down must
 * refresh again, which shows that both busy states are cleared by their stop calls.
 */
package com.ralvalix.jkezt.swipemenulistview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

	/**
	 * A per-test record of listener calls, in order, compared as its toString.
	 */
	private final List<String> calls = new ArrayList<String>();

	private static void drag(XListView list, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		// A down, a midpoint move and an up, 50 ms apart; for example, 100 to 500 gives y 100, 300
		// and 500.
		float[] ys = { fromY, (fromY + toY) / 2, toY };
		for (int i = 0; i < 3; i++) {
			MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 20, ys[i], 0);
			list.dispatchTouchEvent(e);
			e.recycle();
		}
		// Lets the header or footer animation that follows the release finish before the next
		// assertion or drag.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void pullDownRefreshesAndPullUpLoadsMore() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		XListView list = new XListView(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "a", "b", "c" }));
		list.setPullRefreshEnable(true);
		list.setPullLoadEnable(true);
		list.setXListViewListener(new XListViewListener() {
			@Override
			public void onRefresh() {
				calls.add("refresh");
			}

			@Override
			public void onLoadMore() {
				calls.add("more");
			}
		});
		activity.setContentView(list);
		shadowOf(Looper.getMainLooper()).idle();
		// header is item 0, rows follow, footer last
		assertEquals(5, list.getCount());
		assertEquals("a", list.getItemAtPosition(1));

		drag(list, 100, 500);
		assertEquals("[refresh]", calls.toString());
		drag(list, 100, 500); // still refreshing: no second call
		list.stopRefresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // header folds back
		// Dragging up from 500 to 100 pulls at the footer end; the refresh was stopped first so
		// that the header is back in place.
		drag(list, 500, 100);
		assertEquals("[refresh, more]", calls.toString());
		list.stopLoadMore();
		// This third call shows that stopLoadMore and stopRefresh left no busy state behind.
		drag(list, 100, 500);
		assertEquals("[refresh, more, refresh]", calls.toString());
	}
}
