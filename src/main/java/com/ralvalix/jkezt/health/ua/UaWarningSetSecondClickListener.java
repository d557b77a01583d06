/*
 * Opens the warning-settings value picker with index 1, the counterpart of the listener that
 * passes 0.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

final class UaWarningSetSecondClickListener
  implements View.OnClickListener
{
  final UaWarningSetView view;

  UaWarningSetSecondClickListener(UaWarningSetView paramUaWarningSetView)
  {
    this.view = paramUaWarningSetView;
  }

  @Override
  public final void onClick(View paramView)
  {
    UaWarningSetView.showValuePicker(this.view, 1);
  }
}
