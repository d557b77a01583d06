/*
 * Builds a sliding menu in the same way as the main menu and attaches it to a plain activity. It
 * then checks that the content view's parent (the "above" view) moves between translation 0 and
 * the open offset. Two refresh calls must open and then close the menu. A drag from the left edge
 * must open it, and a tap on the exposed content must close it. The open offset is the menu width
 * less the behind offset of 100; for example, a width of 480 gives 380.
 */
package com.ralvalix.jkezt.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvalix.jkezt.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {

	private static void settle() {
		// One second of main-looper time lets any running slide animation reach its end before
		// positions are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static void touch(SlidingMenu menu, int action, float x) {
		long t = SystemClock.uptimeMillis();
		// Every event uses y 300 and the same down time; only x and the action change.
		MotionEvent e = MotionEvent.obtain(t, t, action, x, 300, 0);
		menu.dispatchTouchEvent(e);
		// Events come from a pool, so each one is recycled once it has been dispatched.
		e.recycle();
	}

	@Test
	public void menuOpensAndClosesByToggleTapAndEdgeDrag() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View content = new TextView(activity);
		activity.setContentView(content);
		// set up as MainMenu does
		SlidingMenu menu = new SlidingMenu(activity);
		menu.setMode(0);
		menu.setShadowWidth(50);
		menu.setShadowDrawable(R.drawable.ls_jkez_shadow);
		menu.setTouchModeAbove(0);
		menu.setMenu(R.layout.ls_jkez_menu_list);
		menu.setBehindOffset(100);
		// After attaching, the content's parent becomes the sliding "above" view that the
		// assertions measure.
		menu.attachToActivity(activity, 1);
		settle();
		assertNotNull(activity.findViewById(R.id.listview));
		View above = (View) content.getParent();
		int open = menu.getWidth() - 100;

		// refresh toggles the menu, so two calls open it and then close it again.
		menu.refresh();
		settle();
		assertEquals(open, above.getTranslationX(), 0.5f);
		menu.refresh();
		settle();
		assertEquals(0, above.getTranslationX(), 0.5f);

		// drag from the left edge opens, a tap on the content closes
		touch(menu, MotionEvent.ACTION_DOWN, 5);
		// The intermediate move carries the drag past the edge before the release near the open
		// position.
		touch(menu, MotionEvent.ACTION_MOVE, 100);
		touch(menu, MotionEvent.ACTION_MOVE, open - 50);
		touch(menu, MotionEvent.ACTION_UP, open - 50);
		settle();
		assertEquals(open, above.getTranslationX(), 0.5f);
		// x = open + 20 lands on the part of the content still visible beside the open menu.
		touch(menu, MotionEvent.ACTION_DOWN, open + 20);
		touch(menu, MotionEvent.ACTION_UP, open + 20);
		settle();
		assertEquals(0, above.getTranslationX(), 0.5f);
	}
}
