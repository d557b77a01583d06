/*
 * Closes the warning-settings screen with no result set and, unlike the picker screens, plays the
 * slide-from-left animation.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class UaWarningSetCloseClickListener
  implements View.OnClickListener
{
  final UaWarningSetView view;

  UaWarningSetCloseClickListener(UaWarningSetView paramUaWarningSetView)
  {
    this.view = paramUaWarningSetView;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.view.finish();
    AnimationHelper.slideInFromLeft(this.view);
  }
}
