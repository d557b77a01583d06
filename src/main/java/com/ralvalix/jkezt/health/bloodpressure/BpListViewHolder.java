/*
 * Caches the views of one blood-pressure history row, so BpListAdapter can restyle a recycled row
 * without looking the views up again.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class BpListViewHolder {

	LinearLayout itemLayout;

	TextView stateText;
	ImageView stateIcon;
	ImageView bigStateIcon;

	TextView pcpText;
	TextView pdpText;
	TextView pmText;
	TextView dateText;
	TextView timeText;

}
