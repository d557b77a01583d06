/*
 * Opens the range dialog for the low pressure warning, filled with the current pdp upper and lower
 * limits from AppState.warningSet, and tags it TYPE_MINBP so the chosen range is saved to that
 * setting.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

final class BpWarningMinClickListener implements OnClickListener {
	final BpWarningSetView warningSetView;

	BpWarningMinClickListener(BpWarningSetView t) {
		this.warningSetView = t;
	}

	public final void onClick(View paramView) {
		BpWarningSetView.showRangeDialog(
				this.warningSetView,
				AppState.warningSet.bloodPressure.getMaxPdp(),
				AppState.warningSet.bloodPressure.getMinPdp(),
				WARNINGSETTYPE.TYPE_MINBP);
	}
}
