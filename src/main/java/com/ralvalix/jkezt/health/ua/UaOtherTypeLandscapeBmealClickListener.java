/*
 * Closes the landscape picker with result code 0 and a "bmeal" extra of "0" on its own intent,
 * letting the caller tell this choice apart, then runs the slide-from-up animation.
 */
package com.ralvalix.jkezt.health.ua;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class UaOtherTypeLandscapeBmealClickListener implements View.OnClickListener
{
  final UaOtherTypeLandscape uaoth;

  UaOtherTypeLandscapeBmealClickListener(UaOtherTypeLandscape uaoth) {
    this.uaoth = uaoth;
  }

  @Override
  public final void onClick(View v) {
    Bundle bundle = new Bundle();
    bundle.putString("bmeal", "0");
    uaoth.setResult(0, uaoth.getIntent().putExtras(bundle));
    uaoth.finish();
    AnimationHelper.slideInFromUp(uaoth);
  }
}
