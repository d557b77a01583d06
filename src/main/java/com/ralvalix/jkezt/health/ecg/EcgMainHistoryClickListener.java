/*
 * Handles clicks on the history button by calling EcgMain.showHistory.
 */
package com.ralvalix.jkezt.health.ecg;

import android.view.View;

final class EcgMainHistoryClickListener implements View.OnClickListener {

	final EcgMain main;

	EcgMainHistoryClickListener(EcgMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		main.showHistory();
	}
}
