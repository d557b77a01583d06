/*
 * Submits the manual entry: it uploads only when checkDateTime accepts the form's date and time
 * text, and otherwise does nothing here.
 */
package com.ralvalix.jkezt.health.tpt;

import android.view.View;

final class TptSubmitClickListener
        implements View.OnClickListener {
    final TptInput activity;

    TptSubmitClickListener(final TptInput activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (this.activity.checkDateTime(this.activity.state.getDate(),
                this.activity.state.getTime())) {
            this.activity.upload();
        }
    }
}
