/*
 * Turns the timeout signal into a blood pressure error. On any message it marks the stored reading
 * with a please-measure-again text and passes it to the stored listener with the ERROR state. Each
 * step is skipped while its field is null.
 */
package com.ralvalix.jkezt.health.api.measure;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

final class MeasureErrorHandler extends Handler{
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(MeasureDispatcher2.currentBpData != null){
			MeasureDispatcher2.currentBpData.setErrorMessage("测量错误,请重新测量");
		}
		if(MeasureDispatcher2.measureListener != null){
			MeasureDispatcher2.measureListener.onMeasureResult(HealthMeasureType.BTBPTYPE, HealthMeasureState.ERROR, MeasureDispatcher2.currentBpData);
		}
	}
}
