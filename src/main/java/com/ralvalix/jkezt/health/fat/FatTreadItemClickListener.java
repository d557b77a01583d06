/*
 * Forwards a list tap to FatTread's selection and to the trend view's highlighted point, shifting
 * the adapter position down by one. Position 1 selects index 0.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;
import android.widget.AdapterView;

final class FatTreadItemClickListener implements AdapterView.OnItemClickListener {
	final FatTread tread;

	FatTreadItemClickListener(FatTread tread) {
		this.tread = tread;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		this.tread.selectItem(position - 1);
		this.tread.treadView.setSelectedIndex(position - 1);
	}
}
