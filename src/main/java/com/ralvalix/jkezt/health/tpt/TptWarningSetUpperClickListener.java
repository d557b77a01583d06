/*
 * On click, opens the warning screen's number popup in mode 1; the lower-limit listener uses mode
 * 0.
 */
package com.ralvalix.jkezt.health.tpt;

import android.view.View;

final class TptWarningSetUpperClickListener implements View.OnClickListener {

    final TptWarningSetView view;

    TptWarningSetUpperClickListener(TptWarningSetView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.initNumberPopup(1);
    }
}
