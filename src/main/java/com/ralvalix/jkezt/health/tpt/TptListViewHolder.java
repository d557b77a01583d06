/*
 * Caches the title and content views of one form row so TptListAdapter can reuse them when the row
 * is recycled.
 */
package com.ralvalix.jkezt.health.tpt;

import android.widget.TextView;

final class TptListViewHolder {
    final TptInput activity;
    TextView titleView;
    TextView contentView;

    TptListViewHolder(final TptInput activity) {
        super();
        this.activity = activity;
    }
}
