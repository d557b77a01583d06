package com.ralvalix.jkezt.health.spo2h;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.utils.AndroidVersion;

/**
 * Layout listener that reads the chart view's size once it has been laid
 * out, stores the drawing metrics and the point spacing, shows the data and
 * schedules a refresh.
 */
final class ViewWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    /**
     * Owning thread that receives layout notifications.
     */
    final Spo2hThread thread;

    ViewWidthLayoutListener(Spo2hThread owner)
    {
        thread = owner;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout()
    {
        // Removed on the first call so sizing runs once; releases before API 16 have only
        // removeGlobalOnLayoutListener.
        if (AndroidVersion.sdkInt < 16)
        {
            thread.horizontalScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        else
        {
            thread.horizontalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        // The width minus 38 px: a 1080 px view gives 1042.
        DrawConfig.valueOffset = thread.horizontalScrollView.getWidth() - 38;
        DrawConfig.valueRange = thread.horizontalScrollView.getHeight();
        // gridLineCount points span gridLineCount - 1 gaps: 1042 over 10 lines gives 1042 / 9 per
        // gap.
        thread.itemWidth = DrawConfig.valueOffset / (DrawConfig.gridLineCount - 1);
        thread.updateLayout(thread.dataList);
        // The data is laid out before the refresh is scheduled with 100.
        thread.scheduleRefresh(100);
    }
}
