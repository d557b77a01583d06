/*
 * Click handler that opens a wheel date dialog when the device has a network connection and hands
 * the chosen year and month to DatePickListener, which reloads that month on the trend screen.
 */
package com.ralvalix.jkezt.health.human;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.widget.WheelDateDialog;

/**
 * 月份选择按钮
 * 
 * 弹出日期选择框
 * 
 */
final class AddRecordClickListener implements View.OnClickListener {

    // 体征主页
    final HumanTread activity;

    // 构造函数
    AddRecordClickListener(HumanTread activity) {
        this.activity = activity;
    }

    // 点击监听
    @Override
    public final void onClick(View view) {
        // 没有网络
        if (!NetworkUtils.isNetworkConnected(activity)) {
            // Without a connection no dialog opens, so a month load can never start offline.
            Toast.makeText(activity, "请先检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // 显示对话框
        WheelDateDialog dialog = new WheelDateDialog(activity, false, 0);
        // 显示日期选择框
        dialog.show();
        // The listener is set after show(). It holds this handler so the picked month reaches the
        // same activity through owner.activity.
        dialog.setOnDateSelectedListener(new DatePickListener(this));
    }

}
