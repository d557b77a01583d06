/*
 * Runnable posted two seconds after a switch to weight mode; it calls measureController through
 * runMeasureController.
 */
package com.ralvalix.jkezt.health;

final class WeightStartTask implements Runnable {
    final HealthWeightMainActivity activity;

    WeightStartTask(final HealthWeightMainActivity healthWeightMainActivity) {
        super();
        this.activity = healthWeightMainActivity;
    }

    @Override
    public final void run() {
        this.activity.runMeasureController();
    }

}
