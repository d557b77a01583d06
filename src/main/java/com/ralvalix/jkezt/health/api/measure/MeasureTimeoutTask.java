/*
 * Runs once when the blood pressure timeout expires: it posts message 0 to the dispatcher's
 * handler, then stops and clears the shared timer.
 */
package com.ralvalix.jkezt.health.api.measure;

import java.util.TimerTask;

final class MeasureTimeoutTask extends TimerTask {

	@Override
	public final void run() {
		MeasureDispatcher2.handler.sendEmptyMessage(0);
		MeasureDispatcher2.timeoutTimer.cancel();
		MeasureDispatcher2.timeoutTimer = null;
	}

}
