/*
 * Selection listener bound to the health warning screen; tab changes are accepted but the body
 * does nothing with the given state.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.control.SelectionListener;

final class HealthWarningControlListener extends SelectionListener {
    HealthWarningControlListener(HealthWarning warning) {
        super();
        this.owner = warning;
    }

    final HealthWarning owner;

    @Override
    public void onTabSelected(int state) {
    }
}
