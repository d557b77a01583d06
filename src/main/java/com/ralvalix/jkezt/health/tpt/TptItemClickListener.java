/*
 * Opens the editor that matches the tapped form row: the date dialog, the time dialog or the
 * temperature picker.
 */
package com.ralvalix.jkezt.health.tpt;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.jkezt.health.warning.InputListData;

final class TptItemClickListener
        implements AdapterView.OnItemClickListener {
    final TptInput activity;

    TptItemClickListener(final TptInput activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view,
                            final int position, final long id) {
        // The item comes from the form adapter, so the tapped position indexes the activity's list
        // of InputListData rows.
        final InputListData item =
                (InputListData) this.activity.adapter.getItem(position);

        // Any flag other than date or hour, including null, falls through to the temperature
        // picker.
        if (item.getFlag() == InputListData.INPUTFLAG.FLAG_DATE) {
            this.activity.dateDilog.show();
        } else if (item.getFlag() == InputListData.INPUTFLAG.FLAG_HOUR) {
            this.activity.timeDilog.show();
        } else {
            this.activity.showTemperatureDialog();
        }
    }
}
