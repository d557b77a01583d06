/*
 * Holds one account row's child views, found once in generateView and reused from the row tag.
 */
package com.ralvalix.jkezt.accoutlist;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.swipemenulistview.SwipeLayout;

final class ViewHolder{
	LinearLayout menuLayout;
	TextView lineText;
	ImageView headImage;
	TextView nameText;
	ImageView checkImage;
	SwipeLayout swipeLayout;
}
