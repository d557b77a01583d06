/*
 * Builds a bare layout by hand: a RadioGroup of two buttons with ids 1 and 2 above a FrameLayout
 * with id 100. FragmentSwitcher gets the two fragments, that container id and start index 0. The
 * test checks that a real click on the second button shows its fragment, hides the first and
 * reports index 1 to the SelectionListener.
 */
package com.ralvalix.jkezt.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentSwitcherTest {

	@Test
	public void checkingATabShowsItsFragmentAndTellsTheListener() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		LinearLayout root = new LinearLayout(activity);
		RadioGroup tabs = new RadioGroup(activity);
		// Ids 1 and 2 are set explicitly because a RadioGroup reports its checked button by id.
		for (int id = 1; id <= 2; id++) {
			RadioButton tab = new RadioButton(activity);
			tab.setId(id);
			tabs.addView(tab);
		}
		FrameLayout container = new FrameLayout(activity);
		container.setId(100);
		root.addView(tabs);
		root.addView(container);
		activity.setContentView(root);
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new Fragment());
		fragments.add(new Fragment());
		final List<Integer> selected = new ArrayList<Integer>();

		FragmentSwitcher switcher = new FragmentSwitcher(activity, fragments, 100, tabs, 0);
		switcher.setListener(new SelectionListener() {
			@Override
			public void onTabSelected(int index) {
				selected.add(index);
			}
		});
		// Lets the switcher's initial transaction for index 0 commit before the click.
		shadowOf(Looper.getMainLooper()).idle();
		tabs.getChildAt(1).performClick(); // a tap, as the user does
		shadowOf(Looper.getMainLooper()).idle();

		// Exactly one callback is recorded: the listener is set after construction, so only the
		// click reaches it.
		assertEquals("[1]", selected.toString());
		assertTrue(fragments.get(1).isAdded());
		assertFalse(fragments.get(1).isHidden());
		// The previous fragment is hidden, not removed.
		assertTrue(fragments.get(0).isHidden());
	}
}
