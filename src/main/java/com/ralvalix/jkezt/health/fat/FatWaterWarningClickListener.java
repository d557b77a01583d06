/*
 * Opens the shared warning dialog with the stored moisture minimum and maximum, tagged TYPE_WATER.
 * It passes the labels "water content" and "water content warning value" and "%" as the unit.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

final class FatWaterWarningClickListener implements View.OnClickListener {
	final FatWarningSetView view;

	FatWaterWarningClickListener(FatWarningSetView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View clicked) {
		this.view.showWarningDialog(AppState.warningSet.bodyFat.getMoiMin(),
				AppState.warningSet.bodyFat.getMoiMax(), WARNINGSETTYPE.TYPE_WATER, "水分含量", "%", "水分含量预警值");
	}
}
