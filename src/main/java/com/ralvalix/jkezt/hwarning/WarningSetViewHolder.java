/*
 * Caches the six views of a warning-setting row; WarningSetListAdapter fills the fields once per
 * inflated row and keeps the holder in the view's tag.
 */
package com.ralvalix.jkezt.hwarning;

import android.widget.ImageView;
import android.widget.TextView;

final class WarningSetViewHolder {
    WarningSetViewHolder(SgFragment param) {
        this.owner = param;
    }

    TextView titleView;
    TextView contentView;
    TextView tagView;
    TextView unitView;
    ImageView arrowView;
    TextView lineView;
    final SgFragment owner;

}
