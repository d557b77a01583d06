/*
 * Caches a history row's child views once at inflation, so TptHistoryAdapter can rebind recycled
 * rows without repeated lookups.
 */
package com.ralvalix.jkezt.health.tpt;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class TptHistoryViewHolder {
    LinearLayout itemLayout;
    TextView stateText;
    ImageView stateIcon;
    ImageView bigStateIcon;
    TextView valueText;
    TextView unitText;
    TextView dateText;
    TextView timeText;
}
