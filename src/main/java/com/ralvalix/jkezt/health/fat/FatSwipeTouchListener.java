/*
 * Tracks horizontal finger movement and sets the activity's scrollMode to 0 while moving left and
 * 1 otherwise. The last x is kept in the activity's weight field.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.MotionEvent;
import android.view.View;

final class FatSwipeTouchListener implements View.OnTouchListener {
    final FatMain activity;

    FatSwipeTouchListener(FatMain activity) {
      this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
      float x = event.getX();

      // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; a move from x 200 to 180 sets scrollMode 0.
      if (event.getAction() == 0) {
        this.activity.weight = x;
      }

      if (event.getAction() == 2) {
        if (x - this.activity.weight < 0.0F)
          this.activity.scrollMode = 0;
        else {
          this.activity.scrollMode = 1;
        }

        this.activity.weight = x;
      }

      return false;
    }
}
