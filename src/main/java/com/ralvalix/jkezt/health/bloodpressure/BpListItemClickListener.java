/*
 * Selects the tapped row's record in both the activity and the chart, using the list position
 * minus one as the record index, so a tap at position 3 selects index 2.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.View;
import android.widget.AdapterView;

/** 点击列表项监听器。 */
final class BpListItemClickListener implements AdapterView.OnItemClickListener {
	BpListItemClickListener(BpTread activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		activity.selectItem(position - 1);
		activity.chartView.setSelectedIndex(position - 1);
	}

	final BpTread activity;
}
