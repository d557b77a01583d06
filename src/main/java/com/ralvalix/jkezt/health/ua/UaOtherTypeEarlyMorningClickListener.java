/*
 * Closes the picker activity with result code 3 and an "earlymorning" extra of "0" on its own
 * intent, so the caller can tell this choice apart, then runs the slide-from-up animation.
 */
package com.ralvalix.jkezt.health.ua;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class UaOtherTypeEarlyMorningClickListener
  implements View.OnClickListener
{
  final UaOtherType activity;

  UaOtherTypeEarlyMorningClickListener(UaOtherType paramUaOtherType)
  {
    this.activity = paramUaOtherType;
  }

  @Override
  public final void onClick(View paramView)
  {
    Bundle localBundle = new Bundle();
    localBundle.putString("earlymorning", "0");
    this.activity.setResult(3, this.activity.getIntent().putExtras(localBundle));
    this.activity.finish();
    AnimationHelper.slideInFromUp(this.activity);
  }
}
