/*
 * Opens the range dialog for the high pressure warning, filled with the current pcp upper and
 * lower limits from AppState.warningSet, and tags it TYPE_MAXBP so the chosen range is saved to
 * that setting.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

final class BpWarningMaxClickListener implements OnClickListener {
	final BpWarningSetView warningSetView;

	BpWarningMaxClickListener(BpWarningSetView t) {
		this.warningSetView = t;
	}

	public final void onClick(View paramView) {
		BpWarningSetView.showRangeDialog(
				this.warningSetView,
				AppState.warningSet.bloodPressure.getMaxPcp(),
				AppState.warningSet.bloodPressure.getMinPcp(),
				WARNINGSETTYPE.TYPE_MAXBP);
	}
}
