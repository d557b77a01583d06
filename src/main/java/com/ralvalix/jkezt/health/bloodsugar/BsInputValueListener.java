/*
 * Takes a picked value string and stores its parsed float in the activity's valueHolder and the
 * raw string in the row at selectedPosition. It then refreshes the list, so the adapter shows the
 * value with its unit.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import com.ralvalix.jkezt.health.warning.InputListData;
import com.ralvalix.jkezt.hwarning.ValueSelectListener;
import com.ralvalix.jkezt.utils.NumberUtils;

final class BsInputValueListener implements ValueSelectListener {

	final BsInput activity;

	BsInputValueListener(final BsInput activity) {
		this.activity = activity;
	}

	@Override
	public final void onValueSelected(final String value) {
		activity.valueHolder.setValue(NumberUtils.parseFloat(value));
		InputListData item = (InputListData) activity.adapter
				.getItem(activity.selectedPosition);
		item.setValue(value);
		activity.adapter.notifyDataSetChanged();
	}
}
