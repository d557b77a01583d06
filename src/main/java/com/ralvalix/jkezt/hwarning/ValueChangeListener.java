/*
 * Runs while a LipidRangeDialog wheel is turning: it reads the text of the wheel's current item
 * from the dialog's minAdapter and has the dialog enlarge that entry, without storing any value.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelChangingListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class ValueChangeListener implements OnWheelChangingListener {
    final LipidRangeDialog owner;
    ValueChangeListener(LipidRangeDialog lipidrangedialog) {
        owner = lipidrangedialog;
    }

    @Override
    public final void onWheelChanging(WheelView wheelview) {
        String s = (String) owner.minAdapter.getItemText(wheelview.getCurrentItem());
        owner.highlightSelected(s, owner.minAdapter);

    }
}
