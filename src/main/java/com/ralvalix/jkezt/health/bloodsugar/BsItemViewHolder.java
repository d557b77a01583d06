/*
 * Caches one list row's views so BsListAdapter looks them up only when the row is first inflated.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class BsItemViewHolder {
	TextView stateText,resultText,unitText, dateText, timeText, typeText;;
	LinearLayout itemLayout;
	ImageView stateIcon,bigStateIcon;
}
