/*
 * Receives a min/max pair from the range picker and passes it, with the stored warning type, to
 * HumanWarningSetView.saveWarningRange. A check before that call can reject the pair with a long
 * toast.
 */
package com.ralvalix.jkezt.health.human;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.RangeSelectCallback;
import com.ralvalix.jkezt.hwarning.WarningSetListData;

final class WarningRangeListener implements RangeSelectCallback {

	final HumanWarningSetView view;
	final WarningSetListData.WARNINGSETTYPE type;

	WarningRangeListener(HumanWarningSetView view, WarningSetListData.WARNINGSETTYPE type) {
		this.view = view;
		this.type = type;
	}

	@Override
	public void onRangeSelected(int minValue, int maxValue) {
		if (minValue <= maxValue) {
			Toast.makeText(view, "最大值小于最小值,请重新选择", Toast.LENGTH_LONG).show();
			return;
		}

		HumanWarningSetView.saveWarningRange(view, minValue, maxValue, type);
	}
}
