/*
 * Opens the weight range dialog for the weight warning type. The dialog is seeded with the global
 * minimum and maximum weight, truncated by the int casts, so 65.8 becomes 65.
 */
package com.ralvalix.jkezt.health.human;

import android.view.View;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningSetListData;

final class WarningSetWeightClickListener implements View.OnClickListener {

	final HumanWarningSetView view;

	WarningSetWeightClickListener(HumanWarningSetView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		int minWeight = (int) AppState.warningSet.bodyFat.getMinWeight();
		int maxWeight = (int) AppState.warningSet.bodyFat.getMaxWeight();
		HumanWarningSetView.showWeightDialog(view, minWeight, maxWeight, WarningSetListData.WARNINGSETTYPE.TYPE_WEIGHT);
	}
}
