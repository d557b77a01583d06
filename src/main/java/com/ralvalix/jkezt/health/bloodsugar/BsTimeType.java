/*
 * Confirm and cancel screen for the measurement period; a callback kept in a static field is
 * shared with the click classes, which receive this activity.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.app.Activity;
import android.os.Bundle;

import com.ralvalix.jkezt.R;

public class BsTimeType extends Activity {
    /**
     * Replaces any earlier callback; callers set it right after starting this activity.
     */
    public static void setCallback(BsTimeTypeCallback callback) {
        BsTimeType.callback = callback;
    }

    /**
     * Static, so it outlives each instance and stays set until replaced.
     */
    static BsTimeTypeCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bs_time_type);


        findViewById(R.id.tv_sure).setOnClickListener(new BsTimeTypeOkClick(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new BsTimeTypeCloseClick(this));
    }
}
