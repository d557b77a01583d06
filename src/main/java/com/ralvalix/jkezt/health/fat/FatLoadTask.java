/*
 * Runnable that, when run, calls FatAdapter.loadFatPage with the stored activity, position and
 * text, plus a FatMainCallback built around this task.
 */
package com.ralvalix.jkezt.health.fat;

final class FatLoadTask implements Runnable { 
    final FatMain activity;
    final int position;
    final String text;
    final boolean flag;

    FatLoadTask(FatMain activity, int position, String text, boolean flag) {
      this.activity = activity;
      this.position = position;
      this.text = text;
      this.flag = flag;
    }
    @Override
    public final void run() {
      FatAdapter.loadFatPage(this.activity, this.position, this.text, new FatMainCallback(this));
    }
}
