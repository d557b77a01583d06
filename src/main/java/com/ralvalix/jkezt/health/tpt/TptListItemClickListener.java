/*
 * Links a tap on the history list to the chart: the tapped row's details are shown and the same
 * index is selected on the chart view.
 */
package com.ralvalix.jkezt.health.tpt;

import android.view.View;
import android.widget.AdapterView;

/**
 * 体温历史记录ListView Item点击监听
 */
final class TptListItemClickListener implements AdapterView.OnItemClickListener {

    final TptTread tread;

    TptListItemClickListener(TptTread tread) {
        this.tread = tread;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting one maps list row 1 to data index 0, and the same index goes to both the
        // detail panel and the chart.
        tread.showDetailItem(position - 1);
        tread.threadView.setSelectedIndex(position - 1);
    }
}
