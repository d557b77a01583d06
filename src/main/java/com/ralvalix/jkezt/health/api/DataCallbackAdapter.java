/*
 * Passes each onData payload, unchanged, to the activity's onMeasureData, so the activity can
 * serve where a DataListener is expected.
 */
package com.ralvalix.jkezt.health.api;

final class DataCallbackAdapter implements DataListener {
    final HealthMeasureUIActivity activity;

    DataCallbackAdapter(HealthMeasureUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(Object data) {
        this.activity.onMeasureData(data);
    }
}
