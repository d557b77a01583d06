/*
 * Checks a range picked in the warning dialog before handing it to BpWarningSetView.saveRange,
 * with the warning type this callback was built for.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.WarningRangeListener;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

final class BpWarningRangeCallback implements WarningRangeListener {
	final BpWarningSetView warningSetView;
	final WARNINGSETTYPE type;

	BpWarningRangeCallback(BpWarningSetView paramHealthWarningSet,
			WARNINGSETTYPE paramWARNINGSETTYPE) {
		this.warningSetView = paramHealthWarningSet;
		this.type = paramWARNINGSETTYPE;
	}

	public final void onRangeChanged(int paramInt1, int paramInt2) {
		// The first value has to be strictly greater than the second: 140 and 90 are saved as
		// "140" and "90", while equal values such as 120 and 120 are rejected with a toast.
		if (paramInt1 <= paramInt2) {
			Toast.makeText(this.warningSetView, "最大值小于最小值,请重新选择", Toast.LENGTH_LONG).show();
		} else {
			this.warningSetView.saveRange(paramInt1 + "", paramInt2 + "", this.type);
		}
	}
}
