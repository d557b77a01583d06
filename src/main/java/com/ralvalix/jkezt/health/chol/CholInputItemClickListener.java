/*
 * Routes a tap on a CholInput row by that row's flag. Date rows open the date dialog, hour rows
 * open the time dialog, and every other row opens the value picker, so a new row type falls
 * through to the value picker unless it gets its own flag check.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.jkezt.health.warning.InputListData;

final class CholInputItemClickListener implements AdapterView.OnItemClickListener
{
	final CholInput input;

	CholInputItemClickListener(CholInput cholInput)
	{
		input = cholInput;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
	{
		InputListData item = (InputListData)input.adapter.getItem(position);
		if (item.getFlag() == InputListData.INPUTFLAG.FLAG_DATE) {
			input.dateDialog.show();
		}
		else if (item.getFlag() == InputListData.INPUTFLAG.FLAG_HOUR) {
			input.timeDialog.show();
		} else {
			input.showValuePicker();
		}
	}
}
