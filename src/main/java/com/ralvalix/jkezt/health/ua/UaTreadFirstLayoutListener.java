/*
 * One-shot layout hook: once the chart scroll view has a size, it stores the chart geometry in
 * DrawConfig's static fields, derives the item width, draws the data and schedules the initial
 * scroll.
 */
package com.ralvalix.jkezt.health.ua;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.utils.AndroidVersion;

final class UaTreadFirstLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final UaTread tread;

  UaTreadFirstLayoutListener(UaTread paramUaTread)
  {
    this.tread = paramUaTread;
  }

  @Override
  @SuppressLint({"NewApi"})
  public final void onGlobalLayout()
  {
    // Removing itself first limits the work to one layout pass; API levels below 16 only offer the
    // older method name.
    if (AndroidVersion.sdkInt < 16)
      this.tread.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    else
      this.tread.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    DrawConfig.valueOffset = (-38 + this.tread.scrollView.getWidth());
    DrawConfig.valueRange = this.tread.scrollView.getHeight();
    // Example: a view 538 pixels wide with gridLineCount 6 gives valueOffset 500 and an item width
    // of 500 / 5 = 100.
    this.tread.itemWidth = DrawConfig.valueOffset / (-1 + DrawConfig.gridLineCount);
    UaTread.updateThreadView(this.tread, this.tread.listData);
    UaTread.postDelayedTask(this.tread, 100);
  }
}
