/*
 * Hosts two Bluetooth measuring modes, weight and body-fat scale, and shows one fragment for each
 * in the fl_content container. selectedScaleType records the active mode, and MeasureCallback and
 * onActivityResult read it to route events to the matching fragment. onCreate shows weight mode,
 * starts measuring and installs the callback. A tab tap switches mode: it swaps the fragment,
 * retitles and recolours the tabs, closes Bluetooth, restarts measuring, and posts a start task
 * that runs two seconds later.
 */
package com.ralvalix.jkezt.health;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.health.api.HealthMeasureUIActivity;
import com.ralvalix.jkezt.health.fragment.ScaleFragment;
import com.ralvalix.jkezt.health.fragment.WeightFragment;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.DoubleClickGuard;
import com.ralvalix.jkezt.utils.LoadingDialog;

public class HealthWeightMainActivity extends HealthMeasureUIActivity implements View.OnClickListener {

    private TextView weightButton;

    private TextView scaleButton ;

    private TextView titleView;

    private LinearLayout changeBar ;
    
    WeightFragment weightFragment;
    
    ScaleFragment scaleFragment;
    
    /**
     * Starts as weight so that it matches the fragment onCreate shows first.
     */
    HealthMeasureType selectedScaleType=HealthMeasureType.BTWEIGHTTYPE;
    /**
     * Bound to the looper of the thread that builds the activity, so the delayed start tasks run
     * on that thread.
     */
    private Handler handler2 = new Handler();
    
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.health_weight_main);

        weightButton = (TextView) findViewById(R.id.tv_weight);
        weightButton.setOnClickListener(this);

        scaleButton = (TextView) findViewById(R.id.tv_scale);
        scaleButton.setOnClickListener(this);

        changeBar = (LinearLayout) findViewById(R.id.ll_change);
        changeBar.setBackgroundColor(Color.rgb(181,226,249));

        titleView = (TextView) findViewById(R.id.tv_back);
        titleView.setOnClickListener(new BackClickListener(this));

        // Each fragment is created once and reused on every mode switch.
        weightFragment = new WeightFragment();
        scaleFragment = new ScaleFragment();

        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fl_content, weightFragment);
        transaction.commit();
        
        titleView.setText("体重秤测量");
        // Both tabs are greyed first, and then the active tab is set to blue on the next line.
        refreshUi();
        weightButton.setTextColor(Color.rgb(49, 133, 255));
        super.startMeasure(selectedScaleType);
        setMeasureCallback(new MeasureCallback(this));
    }
    
    
    /**
     * Resets both tab labels to the idle grey; callers then recolour the active tab.
     */
    private  void refreshUi() {
        weightButton.setTextColor(Color.rgb(68, 74, 89));
        scaleButton.setTextColor(Color.rgb(68, 74, 89));
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_weight) {
            // Tapping the tab of the mode that is already active does nothing.
            if (selectedScaleType != HealthMeasureType.BTWEIGHTTYPE) {
                try {
                    // A repeated fast tap only shows a warning and leaves the mode unchanged.
                    if (DoubleClickGuard.isFastClick()) {
                        LoadingDialog.showToastText(HealthWeightMainActivity.this,"操作太频繁啦！");
                    } else {
                        FragmentManager manager = getFragmentManager();
                        FragmentTransaction transaction = manager
                                .beginTransaction();
                        // The mode is set before the restart, so callbacks that arrive afterwards
                        // go to the weight fragment.
                        selectedScaleType = HealthMeasureType.BTWEIGHTTYPE;
                        transaction.replace(R.id.fl_content, weightFragment);
                        titleView.setText("体重秤测量");
                        refreshUi();
                        weightButton.setTextColor(Color.rgb(49, 133, 255));
                        transaction.commit();
                        // In weight mode Bluetooth is closed, then startMeasure runs, then
                        // onWeightModeSelected. The scale branch calls onScaleModeSelected before
                        // it closes Bluetooth.
                        closeBle();
                        super.startMeasure(selectedScaleType);
                        super.onWeightModeSelected();
                        // Two seconds later WeightStartTask calls measureController through
                        // runMeasureController.
                        handler2.postDelayed(new WeightStartTask(this), 2000);
                    }

                } catch (final Exception e) {
                    // Any exception during the switch shows the same warning toast and then closes
                    // the activity.
                    e.printStackTrace();
                    LoadingDialog.showToastText(HealthWeightMainActivity.this,"操作太频繁啦！");
                    finish();
                }
            }

        } else if (id == R.id.tv_scale) {
            if (selectedScaleType != HealthMeasureType.BTSCALETYPE) {
                try {
                    if (DoubleClickGuard.isFastClick()) {
                        LoadingDialog.showToastText(HealthWeightMainActivity.this,"操作太频繁啦！");
                    } else {
                        FragmentManager manager = getFragmentManager();
                        FragmentTransaction transaction = manager
                                .beginTransaction();
                        selectedScaleType = HealthMeasureType.BTSCALETYPE;
                        transaction.replace(R.id.fl_content, scaleFragment);
                        titleView.setText("体脂秤测量");
                        refreshUi();
                        scaleButton.setTextColor(Color.rgb(49, 133, 255));
                        transaction.commit();
                        super.onScaleModeSelected();
                        closeBle();
                        super.startMeasure(selectedScaleType);
                        // For scale mode, the delayed task instead calls onSessionReady.
                        handler2.postDelayed(new ScaleStartTask(this), 2000);
                    }

                } catch (final Exception e) {
                    e.printStackTrace();
                    LoadingDialog.showToastText(HealthWeightMainActivity.this,"操作太频繁啦！");
                    finish();
                }
            }

        }

    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results go only to the fragment of the current mode; super.onActivityResult is not
        // called.
        if (selectedScaleType == HealthMeasureType.BTWEIGHTTYPE) {
            if (weightFragment != null) {
                weightFragment.onActivityResultReceived(requestCode, intent);
            }
        } else if (selectedScaleType == HealthMeasureType.BTSCALETYPE) {
            if (scaleFragment != null) {
                scaleFragment.onActivityResultReceived(requestCode, intent);
            }
        }
    }

    // Lets the delayed tasks reach the inherited protected methods.
    void runMeasureController() {
        super.measureController();
    }

    /**
     * Called by ScaleStartTask.
     */
    void runSessionReady() {
        super.onSessionReady();
    }
}
