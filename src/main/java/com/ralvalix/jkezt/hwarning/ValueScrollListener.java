/*
 * Runs when a LipidRangeDialog wheel stops: it takes the current item's text from the dialog's
 * minAdapter, enlarges that entry and saves the text as the dialog's minValue.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelStopListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class ValueScrollListener implements OnWheelStopListener {
    final LipidRangeDialog owner;

    ValueScrollListener(LipidRangeDialog lipidrangedialog) {
        owner = lipidrangedialog;
    }

    @Override
    public final void onWheelStopped(WheelView wheelview) {
        String s     =   (String) owner.minAdapter.getItemText(wheelview.getCurrentItem());
        owner.highlightSelected(s, owner.minAdapter);// 滚动，选中项字号改变
        owner.minValue =s;
    }
}
