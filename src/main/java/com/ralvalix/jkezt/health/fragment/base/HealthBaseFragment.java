/*
 * Base fragment with empty hooks for refresh, activity results, Bluetooth device discovery and
 * received data, so subclasses override only the hooks they need.
 */
package com.ralvalix.jkezt.health.fragment.base;

import android.app.Fragment;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

public class HealthBaseFragment extends Fragment {

    public void onRefresh() {
    }

    public void onActivityResultReceived(int requestCode, Intent intent) {
    }

    public void onDeviceFound(BluetoothDevice device) {
    }

    public void onDataReceived(Object devAddress) {
    }
}
