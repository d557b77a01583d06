/*
 * Turns on notifications for the activity's scaleWriteCharacteristic. The field is read when the
 * task runs, not when the task is built.
 */
package com.ralvalix.jkezt.health.api;

final class EnableDataNotificationTask implements Runnable {
    final HealthMeasureUIActivity activity;

    EnableDataNotificationTask(HealthMeasureUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.bleWrapper.setNotificationForCharacteristic(this.activity.scaleWriteCharacteristic, true);
    }
}
