package com.ralvalix.jkezt.health.human;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.utils.SystemInfo;

// 视图绘制结束回调
final class TreadWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    // 体征主页
    final HumanTread activity;

    /// -------------------------------------------------------------------

    // 构造
    TreadWidthLayoutListener(HumanTread activity) {
        this.activity = activity;
    }

    // 执行
    @Override
    @SuppressLint("NewApi")
    public final void onGlobalLayout() {
        if (SystemInfo.sdkVersion < 16) {
            activity.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            activity.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        // 获取参数
        DrawConfig.valueOffset = activity.scrollView.getWidth() - 38;
        DrawConfig.valueRange = activity.scrollView.getHeight();
        // 计算参数(item宽度)
        activity.itemWidth = DrawConfig.valueOffset / (DrawConfig.gridLineCount - 1);
        // 画布重绘
        activity.reDraw();
        // 滚动到指定位置
        activity.showCurrentItem(100);
    }

}
