/*
 * Writes the time picked in the dialog into the form state as zero-padded HH:mm text and redraws
 * the form list.
 */
package com.ralvalix.jkezt.health.tpt;

import android.content.DialogInterface;

final class TptTimePickListener
        implements android.content.DialogInterface.OnClickListener {
    final TptInput activity;

    TptTimePickListener(final TptInput activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        int hour = this.activity.timePicker.getCurrentHour();
        int minute = this.activity.timePicker.getCurrentMinute();
        String strHour = hour + "";
        String strMinute = minute + "";

        // Single digits get a leading zero so each part is two characters: hour 7 and minute 5
        // become 07:05, while 14 and 30 give 14:30.
        if (hour < 10) {
            final StringBuilder sb = new StringBuilder();
            sb.append("0").append(strHour + "");
            strHour = sb.toString();
        }

        if (minute < 10) {
            final StringBuilder sb = new StringBuilder();
            sb.append("0").append(strMinute + "");
            strMinute = sb.toString();
        }

        strHour = strHour + ":" + strMinute;
        this.activity.state.setTime(strHour);
        // The state is set before the redraw so the time row reads the new value.
        this.activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
