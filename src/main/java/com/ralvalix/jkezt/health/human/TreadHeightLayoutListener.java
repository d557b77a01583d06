package com.ralvalix.jkezt.health.human;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.utils.SystemInfo;

// 视图高度监听器
final class TreadHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    // 体征主页
    final HumanTread activity;

    /// -------------------------------------------------------------------

    // 构造
    TreadHeightLayoutListener(HumanTread activity) {
        this.activity = activity;
    }

    // 执行
    @Override
    @SuppressLint("NewApi")
    public final void onGlobalLayout() {
        if (SystemInfo.sdkVersion < 16) {
            activity.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            activity.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        // 按列表高度计算每项偏移
        DrawConfig.valueStep = activity.listView.getHeight();
        activity.startOffset = DrawConfig.valueStep / DrawConfig.gridLineCount;
        activity.reDrawIndex(activity.startOffset);
    }

}
