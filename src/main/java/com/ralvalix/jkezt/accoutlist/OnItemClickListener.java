/*
 * Callback that receives the adapter position of a row whose menu was tapped.
 */
package com.ralvalix.jkezt.accoutlist;

public abstract interface OnItemClickListener {
	public abstract void onItemClick(int position);
}
