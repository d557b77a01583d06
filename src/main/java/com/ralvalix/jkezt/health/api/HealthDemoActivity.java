/*
 * Demo screen that shows a layout with one text view, then starts a measurement of type BTALLTYPE
 * through the inherited base class and registers a listener built around this activity.
 */
package com.ralvalix.jkezt.health.api;

import android.os.Bundle;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.health.utils.HealthMeasureActivity;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

/*
 *蓝牙健康设备Demo
 */
public class HealthDemoActivity extends HealthMeasureActivity {
    TextView contentView; //显示数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById call below, or that lookup finds no view
        // and returns null.
        setContentView(R.layout.ls_jkez_demo_activity);
        // 界面初始化
        contentView = (TextView) findViewById(R.id.tv_content);
        // 开启测量和设置测量监听
        super.startMeasure(HealthMeasureType.BTALLTYPE);
        // The listener is registered only after startMeasure has already been called.
        super.setMeasureCallback(new HealthMeasureListener(this));
    }
}
