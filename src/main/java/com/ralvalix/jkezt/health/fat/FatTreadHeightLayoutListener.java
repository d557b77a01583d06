/*
 * Runs once after the trend list is laid out and sets DrawConfig.valueStep to the list height. Row
 * height becomes that height divided by gridLineCount, e.g. 800 px with 8 lines gives 100 px rows,
 * and the list is rebuilt with it.
 */
package com.ralvalix.jkezt.health.fat;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.utils.AndroidVersion;

/**
 * 趋势识图高度布局监听
 *
 */
final class FatTreadHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FatTread tread;

    FatTreadHeightLayoutListener(FatTread reference) {
        tread = reference;
    }

    @SuppressLint("NewApi")
    @Override
    public final void onGlobalLayout() {
        // Removing itself first keeps the measurement one-shot; removeOnGlobalLayoutListener
        // exists only from API 16, earlier releases use removeGlobalOnLayoutListener.
        if (AndroidVersion.sdkInt < 16) {
            tread.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            tread.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        DrawConfig.valueStep = tread.listView.getHeight();

        tread.rowHeight = DrawConfig.valueStep / DrawConfig.gridLineCount;
        tread.setupListView(tread.rowHeight);
    }
}
