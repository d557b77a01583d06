/*
 * Runnable posted two seconds after a switch to scale mode; it calls the activity's onSessionReady
 * through runSessionReady.
 */
package com.ralvalix.jkezt.health;

final class ScaleStartTask implements Runnable {
    final HealthWeightMainActivity activity;

    ScaleStartTask(final HealthWeightMainActivity healthWeightMainActivity) {
        super();
        this.activity = healthWeightMainActivity;
    }

    @Override
    public final void run() {
        this.activity.runSessionReady();
    }

}
