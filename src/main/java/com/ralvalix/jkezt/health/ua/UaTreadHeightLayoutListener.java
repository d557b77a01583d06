/*
 * One-shot layout hook for the list: it records the list height as DrawConfig.valueStep, derives
 * initialScrollX as one grid slot of that height, and starts the list with it.
 */
package com.ralvalix.jkezt.health.ua;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.utils.AndroidVersion;

final class UaTreadHeightLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final UaTread tread;

  UaTreadHeightLayoutListener(UaTread paramUaTread)
  {
    this.tread = paramUaTread;
  }

  @Override
  @SuppressLint({"NewApi"})
  public final void onGlobalLayout()
  {
    if (AndroidVersion.sdkInt < 16)
      this.tread.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    else
      this.tread.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    DrawConfig.valueStep = this.tread.listView.getHeight();
    // Example: a list 600 pixels high with gridLineCount 6 gives initialScrollX 100.
    this.tread.initialScrollX = DrawConfig.valueStep / DrawConfig.gridLineCount;
    UaTread.initListView(this.tread, this.tread.initialScrollX);
  }
}
