/*
 * Reports the outcome of a record update with a toast. On success it redraws the measurement
 * detail from the record given at construction, not from the one the repository returns. When
 * AppState.useUiThread is set, the redraw is posted through ModifyUiRunnable onto the UI thread.
 * Every failure state gets the same failure toast.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.List;

final class ModifyCallback implements BsLoadListener {
	final BsMain main;
	final BsData data;
	ModifyCallback(BsMain main, BsData bsData) {
		this.main = main;
		this.data = bsData;
	}

	@Override
	public final void onDataLoaded(List list, BsData data) {
		Toast.makeText(main, "修改成功", Toast.LENGTH_SHORT).show();
		if (AppState.useUiThread)
			main.runOnUiThread(new ModifyUiRunnable(this));
		else
			BsViewHelper.showMeasureDetail(this.data, main.afterMealButton,
					main.beforeMealButton, main.nightButton, main.beforeDawnButton,
					main.resultView, main.unitView, main.equipmentButton,
					main.targetView, main.timeView);
	}

	@Override
	public final void onStateChanged(CONNECTSTATE connectState) {
		Toast.makeText(main, "修改失败", Toast.LENGTH_SHORT).show();
	}
}
