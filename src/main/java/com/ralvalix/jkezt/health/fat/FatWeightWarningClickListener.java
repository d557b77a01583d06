/*
 * Opens the shared warning dialog for body weight, tagged TYPE_WEIGHT, with "kg" as the unit.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

final class FatWeightWarningClickListener implements View.OnClickListener {
	final FatWarningSetView view;

	FatWeightWarningClickListener(FatWarningSetView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View clicked) {
		// The int casts drop any fraction of the stored weight bounds, so 55.8 becomes 55 in the
		// dialog.
		this.view.showWarningDialog(
				(int) AppState.warningSet.bodyFat.getMinWeight(), (int) AppState.warningSet.bodyFat.getMaxWeight(),
				WARNINGSETTYPE.TYPE_WEIGHT, "身体重量", "kg", "身体重量预警值");
	}
}
