/*
 * Receives Bluetooth measuring events for HealthWeightMainActivity and forwards each one to the
 * fragment that matches selectedScaleType. It reads the activity's fields when each event arrives,
 * so after a mode switch later events go to the other fragment. A start event refreshes the
 * fragment, a result passes its data object on, and a disconnect passes the device to
 * onDeviceFound.
 */
package com.ralvalix.jkezt.health;

import android.bluetooth.BluetoothDevice;

import com.ralvalix.jkezt.health.utils.BluetoothMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

final class MeasureCallback implements BluetoothMeasureListener {
    final HealthWeightMainActivity activity;

    MeasureCallback(final HealthWeightMainActivity healthWeightMainActivity) {
        super();
        activity = healthWeightMainActivity;
    }

    @Override
    public final void onStart() {
        // Null checks on the fragment fields keep an event from failing if a fragment was never
        // created.
        if (this.activity.selectedScaleType == HealthMeasureType.BTWEIGHTTYPE) {
            if (this.activity.weightFragment != null) {
                this.activity.weightFragment.onRefresh();
            }
        } else if (this.activity.selectedScaleType == HealthMeasureType.BTSCALETYPE) {
            if (this.activity.scaleFragment != null) {
                this.activity.scaleFragment.onRefresh();
            }
        }
    }

    @Override
    public final void onDeviceConnected(BluetoothDevice device) {
        // nothing is forwarded to the fragments on connect
        if (this.activity.selectedScaleType == HealthMeasureType.BTWEIGHTTYPE) {
            if (this.activity.weightFragment != null) {
            }
        } else if (this.activity.selectedScaleType == HealthMeasureType.BTSCALETYPE) {
            if (this.activity.weightFragment != null) {
            }
        }
    }

    @Override
    public final void onMeasureResult(HealthMeasureType arg0,
            HealthMeasureState arg1, Object arg2) {
        // An event is dropped when selectedScaleType matches neither mode.
        if (this.activity.selectedScaleType == HealthMeasureType.BTWEIGHTTYPE) {
            if (this.activity.weightFragment != null) {
                // Only the payload is forwarded; the measure type and state arguments are not
                // used.
                this.activity.weightFragment.onDataReceived(arg2);
            }
        } else if (this.activity.selectedScaleType == HealthMeasureType.BTSCALETYPE) {
            if (this.activity.scaleFragment != null) {
                this.activity.scaleFragment.onDataReceived(arg2);
            }
        }
    }

    @Override
    public final void onDeviceDisconnected(BluetoothDevice device) {
        if (this.activity.selectedScaleType == HealthMeasureType.BTWEIGHTTYPE) {
            if (this.activity.weightFragment != null) {
                // The disconnected device is handed to the fragment through onDeviceFound.
                this.activity.weightFragment.onDeviceFound(device);
            }
        } else if (this.activity.selectedScaleType == HealthMeasureType.BTSCALETYPE) {
            if (this.activity.scaleFragment != null) {
                this.activity.scaleFragment.onDeviceFound(device);
            }
        }

    }

}
