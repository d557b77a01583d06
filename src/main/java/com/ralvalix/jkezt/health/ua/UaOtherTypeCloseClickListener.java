/*
 * Closes the picker without calling setResult, so the caller gets the platform default result and
 * no extras, then runs the slide-from-up animation.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class UaOtherTypeCloseClickListener
  implements View.OnClickListener
{
  final UaOtherType activity;

  UaOtherTypeCloseClickListener(UaOtherType paramUaOtherType)
  {
    this.activity = paramUaOtherType;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
    AnimationHelper.slideInFromUp(this.activity);
  }
}
