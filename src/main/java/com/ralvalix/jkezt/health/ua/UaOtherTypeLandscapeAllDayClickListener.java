/*
 * Closes the landscape picker with result code 4 and an "allday" extra of "0" on its own intent,
 * letting the caller tell this choice apart, then runs the slide-from-up animation.
 */
package com.ralvalix.jkezt.health.ua;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class UaOtherTypeLandscapeAllDayClickListener implements View.OnClickListener
{
  final UaOtherTypeLandscape uaoth;

  UaOtherTypeLandscapeAllDayClickListener(UaOtherTypeLandscape uaoth) {
    this.uaoth = uaoth;
  }

  @Override
  public final void onClick(View v) {
    Bundle bundle = new Bundle();
    bundle.putString("allday", "0");
    uaoth.setResult(4, uaoth.getIntent().putExtras(bundle));
    uaoth.finish();
    AnimationHelper.slideInFromUp(uaoth);
  }
}
