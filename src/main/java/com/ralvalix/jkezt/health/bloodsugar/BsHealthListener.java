/*
 * Turns blood-glucose meter callbacks into updates of the BsMain screen. Each handler writes
 * BsMain's shared fields (device, currentValue, the target, time and button views) or calls its
 * static helpers. Only results tagged BTBSTYPE are handled. The measurement state then picks
 * between in-progress prompts, an error display, and handing a finished reading to
 * BsMain.onMeasureResult.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.health.utils.BluetoothMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

final class BsHealthListener implements BluetoothMeasureListener {
	final BsMain main;

	BsHealthListener(BsMain main) {
		this.main = main;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onDeviceConnected(BluetoothDevice device) {
	}

	@Override
	public final void onDeviceDisconnected(BluetoothDevice device) {
		// Resets the screen to its waiting state: clears the chosen time type (0), returns to step
		// 1 and blanks the last value and time.
		main.device = device;
		main.currentValue = 0;
		BsMain.setStep(main, 1);
		BsMain.showMessage(main, "连接成功，等待测量!", 16.0F);
		main.targetView.setText("--");
		main.targetView.setTextColor(Color.rgb(0, 0, 0));
		main.timeView.setText("");
	}

	@Override
	public final void onMeasureResult(HealthMeasureType type, HealthMeasureState state,
			Object result) {
		// the message is built but never written anywhere
		StringBuilder builder = new StringBuilder()
				.append("onHealthDeviceReceiveData state:");
		builder.append(state);
		if (type == HealthMeasureType.BTBSTYPE) {
			// The cast happens before the state is checked, so for this type result must be a
			// BTBsData or null.
			BTBsData data = (BTBsData) result;
			if (state == HealthMeasureState.MEASURING) {
				if (data != null) {
					// Every in-progress status first blanks the previous value and time; a status
					// outside 1 to 8 changes nothing beyond this.
					main.targetView.setText("--");
					main.targetView.setTextColor(Color.rgb(0, 0, 0));
					main.timeView.setText("");
					if (data.getStatus() == 1) {
						BsMain.showMessage(main, "1",50.0F);
					} else if (data.getStatus() == 2) {
						// Statuses 2 to 5 also send the screen back to step 1, which status 1 does
						// not.
						BsMain.setStep(main, 1);
						BsMain.showMessage(main, "2",50.0F);
					} else if (data.getStatus() == 3) {
						BsMain.setStep(main, 1);
						BsMain.showMessage(main, "3",50.0F);
					} else if (data.getStatus() == 4) {
						BsMain.setStep(main, 1);
						BsMain.showMessage(main, "4",50.0F);
					} else if (data.getStatus() == 5) {
						BsMain.setStep(main, 1);
						BsMain.showMessage(main, "5",50.0F);
					} else if (data.getStatus() == 6) {
						BsMain.showMessage(main, "请滴血进行测量", 16.0F);
					} else if (data.getStatus() == 7) {
						// With loadingFlag 0 the chosen time type is cleared and the screen
						// returns to step 1 before the start button is redrawn with that
						// currentValue.
						if (main.loadingFlag == 0) {
							main.currentValue = 0;
							BsMain.setStep(main, 1);
						}
						BsViewHelper.setStartButton(main.currentValue, "请将试纸插入卡槽", 16.0F,
								main.afterMealButton, main.beforeMealButton, main.nightButton,
								main.beforeDawnButton, main.resultView, main.unitView,
								main.equipmentButton);
						main.equipmentButton
								.setBackgroundResource(R.drawable.ls_jkez_bs_button_start);
					} else if (data.getStatus() == 8) {
						BsMain.showError(main, "错误请重新测量");
					}
				}
			} else if (state == HealthMeasureState.ERROR) {
				BsViewHelper.showConnectResult(main, data.getErrorMessage(),
						main.resultView, main.unitView, main.equipmentButton);
			} else if (state == HealthMeasureState.NOMAL) {
				BsMain.onMeasureResult(main, data);
			}

		}
	}
}
