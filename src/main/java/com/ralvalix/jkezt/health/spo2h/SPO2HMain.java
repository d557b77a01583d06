/*
 * Runs a simpler SPO2H measurement screen. It binds the result views, gives the heart icon a
 * NoOpClickListener and the back text a FinishClickListener, starts a Bluetooth SPO2H measurement
 * through the base activity and registers SPO2HMeasureListener with this activity.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.health.utils.HealthMeasureActivity;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

public class SPO2HMain extends HealthMeasureActivity {

    /**
     * Package-private so that classes in this package, such as the listeners given this activity,
     * can reach them.
     */
    TextView deviceText;
    TextView spo2Text;
    TextView pulseText;
    TextView percentText;
    TextView statusText;
    TextView piText;
    ImageView heartIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_spo2h_main);
        deviceText = (TextView) findViewById(R.id.id_spo2h);
        // backText is kept local because it is used only to attach the finish listener.
        TextView backText = (TextView) findViewById(R.id.back_text);
        spo2Text = (TextView) findViewById(R.id.tv_spo2h);
        pulseText = (TextView) findViewById(R.id.tv_Hz);
        percentText = (TextView) findViewById(R.id.tv_percent);
        statusText = (TextView) findViewById(R.id.tv_mode);
        piText = (TextView) findViewById(R.id.tv_eq);
        heartIcon = (ImageView) findViewById(R.id.iv_heart_show);
        heartIcon.setOnClickListener(new NoOpClickListener(this));
        backText.setOnClickListener(new FinishClickListener(this));
        super.startMeasure(HealthMeasureType.BTSPO2HTYPE);
        super.setMeasureCallback(new SPO2HMeasureListener(this));
    }

}
