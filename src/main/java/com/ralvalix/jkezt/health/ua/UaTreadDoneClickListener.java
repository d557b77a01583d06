/*
 * Closes the trend screen, returning intentList under UaTread.extraListKey with the result code
 * held in UaTread.pendingResult, then plays the slide-from-left animation.
 */
package com.ralvalix.jkezt.health.ua;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

import java.io.Serializable;

final class UaTreadDoneClickListener
  implements View.OnClickListener
{
  final UaTread tread;

  UaTreadDoneClickListener(UaTread paramUaTread)
  {
    this.tread = paramUaTread;
  }

  @Override
  public final void onClick(View paramView)
  {
    Bundle localBundle = new Bundle();
    // The cast throws ClassCastException at run time unless the list object is Serializable.
    localBundle.putSerializable(UaTread.extraListKey, (Serializable)this.tread.intentList);
    this.tread.setResult(UaTread.pendingResult, this.tread.getIntent().putExtras(localBundle));
    this.tread.finish();
    AnimationHelper.slideInFromLeft(this.tread);
  }
}
