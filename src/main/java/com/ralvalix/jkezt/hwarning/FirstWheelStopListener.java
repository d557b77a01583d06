/*
 * When the wheel stops, reads the text of its current item from the dialog's firstAdapter,
 * enlarges the matching item through highlightSelected, and stores the parsed number in the
 * dialog's selectedFirst field.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.wheel.widget.views.OnScrollStopListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class FirstWheelStopListener implements OnScrollStopListener
{
    final BpInputDialog dialog;

    FirstWheelStopListener(BpInputDialog pickerDialog)
    {
        dialog = pickerDialog;
    }

    @Override
    public void onScrollStopped(WheelView wheelview)
    {
        String s = (String)dialog.firstAdapter.getItemText(wheelview.getCurrentItem());
        dialog.highlightSelected(s, dialog.firstAdapter);
        dialog.selectedFirst = NumberUtils.parseInt(s);
    }
}
