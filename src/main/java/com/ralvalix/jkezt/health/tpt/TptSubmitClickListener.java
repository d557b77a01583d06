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
        if (TptInput.validateInput(this.activity, this.activity.formState.getDate(),
                this.activity.formState.getTime())) {
            TptInput.submitForm(this.activity);
        }
    }
}
