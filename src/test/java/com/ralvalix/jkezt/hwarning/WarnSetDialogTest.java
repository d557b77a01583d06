/*
 * Checks that WarnSetDialog builds its integer wheel from the caller's start and end values and
 * opens it on the caller's current value. The pick comes back through the select listener as text.
 */
package com.ralvalix.jkezt.hwarning;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WarnSetDialogTest {

	/** The integer wheel spans the start..end the caller sets and opens on the current value. */
	@Test
	public void integerWheelTakesTheCallersRange() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WarnSetDialog dialog = new WarnSetDialog(activity);
		dialog.setStartValue(30);
		dialog.setEndValue(42);
		dialog.setMaxValue(37);
		dialog.setMinValue(5);
		List<String> picked = new ArrayList<String>();
		dialog.setSelectListener(picked::add);
		dialog.show();
		// The wheel starts at 30, so the value 37 sits at item 37 - 30 = 7.
		assertEquals(7, ((WheelView) dialog.findViewById(R.id.wv_max)).getCurrentItem());
		dialog.findViewById(R.id.tv_sure).performClick();
		// Max 37 and min 5 come back as the single text "37.50", the min value filling the digits
		// after the point.
		assertEquals("37.50", picked.get(0));
	}
}
