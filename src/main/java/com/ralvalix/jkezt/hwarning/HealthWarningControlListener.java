package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.control.ControlCallback;

final class HealthWarningControlListener extends ControlCallback {
    HealthWarningControlListener(HealthWarning warning) {
        super();
        this.owner = warning;
    }

    final HealthWarning owner;

    @Override
    public void onStateChanged(int state) {
    }
}
