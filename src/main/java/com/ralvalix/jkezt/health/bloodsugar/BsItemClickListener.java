package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener that selects the tapped record; positions are shifted by one
 * to skip the list header.
 */
final class BsItemClickListener implements AdapterView.OnItemClickListener {
    final BsTread tread;

    BsItemClickListener(BsTread context) {
        this.tread = context;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int pos, long id) {
        // Position 0 is the list header, so pos - 1 is the record index. Tapping the header gives
        // -1.
        BsTread.selectItem(tread, pos - 1);
        tread.glucoseThreadView.setSelectedIndex(pos - 1);
    }
}
