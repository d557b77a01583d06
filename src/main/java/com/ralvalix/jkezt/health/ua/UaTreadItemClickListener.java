/*
 * Maps a tapped list row to a data index one lower, so row 3 selects item 2, and applies it both
 * to the screen's selection and to the chart highlight; row 0 yields -1.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;
import android.widget.AdapterView;

final class UaTreadItemClickListener
  implements AdapterView.OnItemClickListener
{
  final UaTread tread;

  UaTreadItemClickListener(UaTread paramUaTread)
  {
    this.tread = paramUaTread;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    UaTread.selectItem(this.tread, -1 + paramInt);
    this.tread.threadView.setSelectedIndex(-1 + paramInt);
  }
}
