/*
 * Caches the views of one list row, so FatListAdapter looks them up once per inflated row and
 * reuses them when the row is recycled.
 */
package com.ralvalix.jkezt.health.fat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class FatItemHolder {
    LinearLayout itemLayout;
    ImageView stateIcon;
    ImageView bigStateIcon;
    TextView stateText;
    TextView fatValue;
    TextView unitText;
    TextView dateText;
    TextView timeText;
}
