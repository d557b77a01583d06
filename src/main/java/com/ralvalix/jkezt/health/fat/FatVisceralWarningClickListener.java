/*
 * Opens the shared warning dialog with the stored visceral-fat minimum and maximum, tagged
 * TYPE_INFAT. It passes the labels "visceral fat" and "visceral fat warning value" and an empty
 * unit, since this rating has none.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

final class FatVisceralWarningClickListener implements View.OnClickListener {
	final FatWarningSetView view;

	FatVisceralWarningClickListener(FatWarningSetView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View clicked) {
		this.view.showWarningDialog(AppState.warningSet.bodyFat.getVFatMin(),
				AppState.warningSet.bodyFat.getVFatMax(), WARNINGSETTYPE.TYPE_INFAT, "内脏脂肪", "", "内脏脂肪预警值");
	}
}
