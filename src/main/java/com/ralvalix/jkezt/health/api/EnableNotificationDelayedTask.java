/*
 * Turns on notifications for the activity's scaleNotifyCharacteristic, reaching the activity
 * through the ServiceCharacteristicsTask that posted this task. The field is read at run time.
 */
package com.ralvalix.jkezt.health.api;

final class EnableNotificationDelayedTask implements Runnable {
    final ServiceCharacteristicsTask parent;

    EnableNotificationDelayedTask(ServiceCharacteristicsTask serviceCharacteristicsTask) {
        this.parent = serviceCharacteristicsTask;
    }

    @Override
    public final void run() {
        this.parent.activity.bleWrapper.setNotificationForCharacteristic(this.parent.activity.scaleNotifyCharacteristic, true);
    }
}
