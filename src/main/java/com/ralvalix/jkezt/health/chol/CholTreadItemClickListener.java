/*
 * Tapping a list row selects the same shifted index on the tread and on its chart view, so row 3
 * selects index 2 in both.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;
import android.widget.AdapterView;

final class CholTreadItemClickListener implements AdapterView.OnItemClickListener
{
	final CholTread tread;

	CholTreadItemClickListener(CholTread cholTread)
	{
		tread = cholTread;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
	{
		// list positions are shifted by one against the chart
		CholTread.selectIndex(tread, position - 1);
		tread.threadView.setSelectedIndex(position - 1);
	}
}
