package com.ralvalix.jkezt.health.spo2h;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.utils.AndroidVersion;

/**
 * Layout listener used to determine the list view height after global layout.
 * <p>
 * Once the view has a measured height, this listener stores it in
 * {@link DrawMetrics.DrawConfig#valueStep}, derives the item height from
 * {@link DrawMetrics.DrawConfig#gridLineCount} and passes it to the thread.
 * </p>
 */
final class ViewHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    /**
     * Owning thread that receives layout notifications.
     */
    final Spo2hThread thread;

    ViewHeightLayoutListener(Spo2hThread owner)
    {
        thread = owner;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout()
    {
        // Removed on the first call so metrics are computed once; releases before API 16 have only
        // removeGlobalOnLayoutListener.
        if (AndroidVersion.sdkInt < 16)
        {
            thread.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        else
        {
            thread.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        // The height goes into shared static drawing config.
        DrawConfig.valueStep = thread.listView.getHeight();
        // One item per grid line: 600 px over 10 lines gives 60 per item.
        thread.itemHeight = DrawConfig.valueStep / DrawConfig.gridLineCount;
        thread.setupItemHeight(thread.itemHeight);
    }
}
