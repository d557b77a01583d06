/*
 * Copies the date picker's value into the shared form state as year年month月day日 text, then redraws
 * the form list so the date row shows it.
 */
package com.ralvalix.jkezt.health.tpt;

import android.content.DialogInterface;

final class TptDatePickListener
        implements android.content.DialogInterface.OnClickListener {
    final TptInput activity;

    TptDatePickListener(final TptInput activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // getMonth is zero-based, so 1 is added: a month index of 0 is written as 1月. The month
        // and day are not zero-padded.
        this.activity.state.setDate(this.activity.datePicker.getYear() + "年" +
                (this.activity.datePicker.getMonth() + 1) + "月" +
                this.activity.datePicker.getDayOfMonth() + "日");
        this.activity.adapter.notifyDataSetChanged();
    }
}
