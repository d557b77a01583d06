/*
 * Routes a tap on an input list row by that row's flag: date and time rows open their dialogs, and
 * the pcp, pdp and pm rows open the warning shown through BpInput.showWarning.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ralvalix.jkezt.health.warning.InputListData;
import com.ralvalix.jkezt.health.warning.InputListData.INPUTFLAG;

final class BpInputItemClickListener implements OnItemClickListener {
	final BpInput inputActivity;

	BpInputItemClickListener(BpInput paramHealthInput) {
		this.inputActivity = paramHealthInput;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		// The index is stored before any dialog opens, so the date and time confirm handlers know
		// which row to update.
		this.inputActivity.selectedItemIndex = paramInt;
		InputListData localInputListData = (InputListData) this.inputActivity.adapter
				.getItem(paramInt);
		// A row whose flag matches none of these branches gets no action.
		if (localInputListData.getFlag() == INPUTFLAG.FLAG_DATE)
			this.inputActivity.dateDialog.show();
		else if (localInputListData.getFlag() == INPUTFLAG.FLAG_HOUR)
			this.inputActivity.timeDialog.show();
		else if (localInputListData.getFlag() == INPUTFLAG.FLAG_PCP)
			BpInput.showWarning(this.inputActivity);
		else if (localInputListData.getFlag() == INPUTFLAG.FLAG_PDP)
			BpInput.showWarning(this.inputActivity);
		else if (localInputListData.getFlag() == INPUTFLAG.FLAG_PM)
			BpInput.showWarning(this.inputActivity);
	}
}
