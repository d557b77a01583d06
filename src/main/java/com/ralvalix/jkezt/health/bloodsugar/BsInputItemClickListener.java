/*
 * Sends a tap on a BsInput row to the editor its InputListData flag calls for: the date dialog,
 * the time dialog, the BsInputTimeType screen, or the value picker for any other flag.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.jkezt.health.warning.InputListData;
import com.ralvalix.jkezt.health.warning.InputListData.INPUTFLAG;

final class BsInputItemClickListener implements AdapterView.OnItemClickListener {

	final BsInput activity;

	BsInputItemClickListener(final BsInput activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// Must be stored before any editor opens, because the date, time and value listeners write
		// back into the item at selectedPosition.
		activity.selectedPosition = position;
		InputListData item = (InputListData) activity.adapter
				.getItem(position);
		if (item.getFlag() == INPUTFLAG.FLAG_DATE) {
			activity.dateDialog.show();
		} else if (item.getFlag() == INPUTFLAG.FLAG_HOUR) {
			activity.timeDialog.show();
		} else if (item.getFlag() == INPUTFLAG.FLAG_BSTIMETYPE) {
			BsInputTimeType.start(activity, 1);
		} else {
			activity.showValuePicker();
		}
	}
}
