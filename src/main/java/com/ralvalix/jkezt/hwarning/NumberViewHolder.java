/*
 * Caches the two text views of a number-list row; NumberListAdapter fills the fields once per
 * inflated row and keeps the holder in the view's tag.
 */
package com.ralvalix.jkezt.hwarning;

import android.widget.TextView;

final class NumberViewHolder {
    NumberViewHolder(SgNumberFragment param) {
        this.owner = param;
    }

    TextView titleView;
    TextView numberView;
    final SgNumberFragment owner;

}
