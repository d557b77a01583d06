/*
 * Closes the picker activity with result code 4 and an "allday" extra of "0" on its own intent, so
 * the caller can tell this choice apart, then runs the slide-from-up animation.
 */
package com.ralvalix.jkezt.health.ua;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class UaOtherTypeAllDayClickListener
  implements View.OnClickListener
{
  final UaOtherType activity;

  UaOtherTypeAllDayClickListener(UaOtherType paramUaOtherType)
  {
    this.activity = paramUaOtherType;
  }

  @Override
  public final void onClick(View paramView)
  {
    Bundle localBundle = new Bundle();
    localBundle.putString("allday", "0");
    this.activity.setResult(4, this.activity.getIntent().putExtras(localBundle));
    this.activity.finish();
    AnimationHelper.slideInFromUp(this.activity);
  }
}
