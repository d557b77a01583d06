/*
 * Closes the landscape picker without calling setResult, so the caller gets the platform default
 * result and no extras, then runs the slide-from-up animation.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class UaOtherTypeLandscapeCloseClickListener implements View.OnClickListener
{
  final UaOtherTypeLandscape uaoth;

  UaOtherTypeLandscapeCloseClickListener(UaOtherTypeLandscape uaoth) {
    this.uaoth = uaoth;
  }

  @Override
  public final void onClick(View v) {
    uaoth.finish();
    AnimationHelper.slideInFromUp(uaoth);
  }
}
