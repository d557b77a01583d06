/*
 * On click, opens the warning screen's number popup in mode 0; the upper-limit listener uses mode
 * 1.
 */
package com.ralvalix.jkezt.health.tpt;

import android.view.View;

final class TptWarningSetLowerClickListener implements View.OnClickListener {

    final TptWarningSetView view;

    TptWarningSetLowerClickListener(TptWarningSetView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.initNumberPopup(0);
    }
}
