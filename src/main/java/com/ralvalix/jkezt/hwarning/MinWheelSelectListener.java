/*
 * When the min wheel of WarningValueDialog2 stops, this highlights the item it rests on and stores
 * its number as minSelected, which the confirm button later reports.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.wheel.widget.views.WheelScrollFinishedListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class MinWheelSelectListener implements WheelScrollFinishedListener {
    MinWheelSelectListener(WarningValueDialog2 param) {
        this.owner = param;
    }

    final WarningValueDialog2 owner;

    @Override
    public void onScrollingFinished(WheelView msv) {
        int currentItem = msv.getCurrentItem();
        String pm = (String) owner.minAdapter.getItemText(currentItem);
        owner.highlightSelected(pm, owner.minAdapter);
        // Until this runs, minSelected keeps the constructor's preset value.
        owner.minSelected = NumberUtils.parseInt(pm);

    }

}
