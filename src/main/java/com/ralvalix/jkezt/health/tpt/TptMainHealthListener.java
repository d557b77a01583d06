/*
 * Reacts to Bluetooth measurement events for the TptMain screen and handles only temperature
 * results. It first closes any open SpaceMain screen, then routes by the result's type: type 2
 * opens SpaceMain with the result attached, and type 1 either passes a normal reading to
 * onMeasured or, on error, blanks the result views and shows the error message in a toast.
 * Disconnection resets the screen to its waiting text and turns the pointer back to zero.
 */
package com.ralvalix.jkezt.health.tpt;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.health.utils.BTTptData;
import com.ralvalix.jkezt.health.utils.BluetoothMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;

final class TptMainHealthListener
        implements BluetoothMeasureListener {
    final TptMain activity;

    TptMainHealthListener(final TptMain activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onDeviceConnected(final BluetoothDevice device) {

    }

    @Override
    public final void onMeasureResult(final HealthMeasureType type, final HealthMeasureState state, final Object result) {
        new StringBuilder("onHealthDeviceReceiveData state:").append(state);
        if (type == HealthMeasureType.BTTEMPERATURETYPE) {
            // Closes a SpaceMain screen left open by an earlier result before this one is routed,
            // whatever this result's type.
            if (SpaceMain.active) {
                SpaceMain.bmInstance.finish();
            }
            final BTTptData data = (BTTptData) result;

            // The normal case tests the state held inside the result, while the error case below
            // tests the state argument; a result that matches neither, or whose type is neither 1
            // nor 2, changes nothing.
            if (data.getState() == HealthMeasureState.NOMAL) {
                if (data.getType() == 2) {
                    final Intent intent = new Intent(this.activity, SpaceMain.class);
                    intent.putExtra("SpaceMain", data.getErrorMessage());
                    final Bundle bundle = new Bundle();
                    bundle.putSerializable("SpaceMain", data);
                    // putExtras runs after putExtra with the same key, so the serializable result
                    // is the value left under SpaceMain.
                    intent.putExtras(bundle);
                    this.activity.startActivity(intent);
                } else if (data.getType() == 1) {
                    this.activity.onMeasured(data);
                }
            } else if (state ==  HealthMeasureState.ERROR) {
                if (data.getType() == 2) {
                    final Intent intent = new Intent(this.activity, SpaceMain.class);
                    intent.putExtra("SpaceMain", data.getErrorMessage());
                    final Bundle bundle = new Bundle();
                    bundle.putSerializable("SpaceMain", data);
                    intent.putExtras(bundle);
                    this.activity.startActivity(intent);
                } else if (data.getType() == 1) {
                    final TptMain main = this.activity;
                    final String message = data.getErrorMessage();
                    final RaiseNumberAnimTextView resultView = this.activity.resultText;
                    final TextView unitView = this.activity.unitText;
                    // Blanks the reading and unit, and below the state and target labels, so no
                    // stale value is left beside the error toast.
                    resultView.setText(" ");
                    unitView.setText(" ");
                    Toast.makeText(main, message, Toast.LENGTH_SHORT).show();
                    this.activity.stateText.setText("");
                    this.activity.targetLabelView.setText("");
                }
            }
        }
    }

    @Override
    public final void onDeviceDisconnected(final BluetoothDevice device) {
        // Stores the device, then resets every result view to the waiting layout: message at size
        // 15 in black, state shown as -- in black, time and target cleared.
        this.activity.mBluetoothDevice = device;
        this.activity.resultText.setText("连接成功，等待测量");
        this.activity.resultText.setTextSize(15);
        this.activity.resultText.setTextColor(Color.BLACK);
        this.activity.unitText.setText("");
        this.activity.targetLabelView.setText("");
        this.activity.stateText.setText("--");
        this.activity.stateText.setTextColor(Color.rgb(0x00, 0x00, 0x00));
        this.activity.timeView.setText("");

        // Turns the pointer back to 0 degrees to match the cleared reading.
        AnimationHelper.rotateImage(this.activity.pointer, 0f);
    }
}
