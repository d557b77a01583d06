/*
 * Overrides startMeasure and setMeasureCallback only to call the superclass, and marks both final
 * so subclasses cannot override them further.
 */
package com.ralvalix.jkezt.health.utils;

import com.ralvalix.jkezt.health.api.HealthMeasureUIActivity;

public class HealthMeasureActivity extends HealthMeasureUIActivity {

    @Override
    public final void startMeasure(HealthMeasureType type) {
        super.startMeasure(type);
    }

    @Override
    public final void setMeasureCallback(BluetoothMeasureListener listener) {
        super.setMeasureCallback(listener);
    }

}
