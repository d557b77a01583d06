/*
 * Opens the shared warning dialog preset with the stored body-fat minimum and maximum, tagged
 * TYPE_FAT. It passes Chinese labels for "body fat" and "body fat warning value" and "%" as the
 * unit.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

final class FatPercentWarningClickListener implements View.OnClickListener {
	final FatWarningSetView view;

	FatPercentWarningClickListener(FatWarningSetView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View clicked) {
		this.view.showWarningDialog(AppState.warningSet.bodyFat.getFatMin(),
				AppState.warningSet.bodyFat.getFatMax(), WARNINGSETTYPE.TYPE_FAT, "人体脂肪", "%", "人体脂肪预警值");
	}
}
