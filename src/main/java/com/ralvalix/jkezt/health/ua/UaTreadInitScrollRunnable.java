/*
 * Only while loading is set and more than five points exist, scrolls the chart to the
 * second-to-last item's x position: 10 points at width 100 scroll to 800.
 */
package com.ralvalix.jkezt.health.ua;

final class UaTreadInitScrollRunnable
  implements Runnable
{
  final UaTread tread;

  UaTreadInitScrollRunnable(UaTread paramUaTread)
  {
    this.tread = paramUaTread;
  }

  @Override
  public final void run()
  {
    if ((this.tread.loading) && (this.tread.listData.size() > 5))
      this.tread.scrollView.scrollTo((int)(this.tread.itemWidth * (-2 + this.tread.listData.size())), 0);
  }
}
