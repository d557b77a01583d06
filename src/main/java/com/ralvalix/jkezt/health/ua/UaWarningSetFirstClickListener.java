/*
 * Opens the warning-settings value picker with index 0; the sibling listener passes 1 for the
 * other picker.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

final class UaWarningSetFirstClickListener
  implements View.OnClickListener
{
  final UaWarningSetView view;

  UaWarningSetFirstClickListener(UaWarningSetView paramUaWarningSetView)
  {
    this.view = paramUaWarningSetView;
  }

  @Override
  public final void onClick(View paramView)
  {
    UaWarningSetView.showValuePicker(this.view, 0);
  }
}
