/*
 * Handles a tap on time type 4, which BsListAdapter labels early-morning; ModeOne to ModeThree
 * follow the same steps for 1 to 3.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.calc.AppState;

final class ModeFourClickListener implements View.OnClickListener {
	final BsMain main;

	ModeFourClickListener(BsMain main) {
		this.main = main;
	}

	@Override
	public final void onClick(View view) {
		// With no logged-in user the choice is applied at once. When logged in, the tap is ignored
		// while loadingFlag is 0 and a time type is already set.
		if (AppState.userInfo.getUserId() == null) {
			main.currentValue = 4;
			main.currentData.setTimeType(main.currentValue);
			BsViewHelper.updateValueView(main.currentData, main.afterMealButton,
					main.beforeMealButton, main.nightButton, main.beforeDawnButton,
					main.equipmentButton, main.targetView, main.loadingFlag);
			return;
		} else if (main.currentValue != 0 && main.loadingFlag == 0 ) {
			return;
		}

		if (main.loadingFlag == 0) {
			// E.g. loadingFlag 0, currentValue 0: a record with a server id goes to
			// selectMealType(main, 4), one without returns to step 1; a non-zero loadingFlag
			// applies 4 directly.
			if (main.currentData.getServerId() != null) {
				BsMain.selectMealType(main,4);
			} else {
				BsMain.setStep(main, 1);
			}
		} else {
			main.currentValue = 4;
			main.currentData.setTimeType(main.currentValue);
			BsViewHelper.updateValueView(main.currentData, main.afterMealButton,
					main.beforeMealButton, main.nightButton, main.beforeDawnButton,
					main.equipmentButton, main.targetView, main.loadingFlag);
		}
	}
}
