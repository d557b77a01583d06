package com.ralvalix.jkezt.health.ua;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.DrawMetrics;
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
    DrawMetrics.mDrawConfig.valueStep = this.tread.listView.getHeight();
    this.tread.initialScrollX = DrawMetrics.mDrawConfig.valueStep / DrawMetrics.mDrawConfig.gridLineCount;
    UaTread.access$2400(this.tread, this.tread.initialScrollX);
  }
}
