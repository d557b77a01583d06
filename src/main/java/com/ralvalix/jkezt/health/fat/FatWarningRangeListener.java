/*
 * Checks the pair chosen in the warning range picker before saving it for the type this listener
 * was built with.
 */
package com.ralvalix.jkezt.health.fat;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.RangeSelectCallback;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

final class FatWarningRangeListener implements RangeSelectCallback {
	final FatWarningSetView view;
	final WARNINGSETTYPE type;

	FatWarningRangeListener(FatWarningSetView view, WARNINGSETTYPE type) {
		this.view = view;
		this.type = type;
	}

	@Override
	public final void onRangeSelected(int first, int second) {
		// Only a pair whose first value is strictly greater than the second is saved. For example,
		// (30, 20) saves, while (20, 20) or (20, 30) shows "max is less than min, please choose
		// again".
		if (first <= second) {
			Toast.makeText(this.view, "最大值小于最小值,请重新选择", Toast.LENGTH_LONG).show();
		} else {
			this.view.saveWarning(first, second, this.type);
		}

	}
}
