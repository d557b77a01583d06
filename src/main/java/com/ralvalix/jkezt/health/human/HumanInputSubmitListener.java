/*
 * Submit handler that passes the model's date and time to HumanInput.validateDateTime. It uploads
 * the record only when that check returns true.
 */
package com.ralvalix.jkezt.health.human;

import android.view.View;

final class HumanInputSubmitListener implements View.OnClickListener {

	final HumanInput input;

	HumanInputSubmitListener(HumanInput input) {
		this.input = input;
	}

	@Override
	public void onClick(View v) {
		String date = input.inputModel.getDate();
		String time = input.inputModel.getTime();
		if (HumanInput.validateDateTime(input, date, time)) {
			HumanInput.uploadRecord(input);
		}
	}
}
