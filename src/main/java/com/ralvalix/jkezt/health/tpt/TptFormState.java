/*
 * Holds the manual-entry form values (temperature, date text, time text and remark); the picker
 * listeners write them and TptListAdapter reads them to fill its rows.
 */
package com.ralvalix.jkezt.health.tpt;

final class TptFormState {
    private float temperature;
    private String date;
    private String time;
    final TptInput activity;
    private String remark;

    /**
     * Starts with temperature 0 and empty strings, so an untouched form shows 0.0℃ with a blank
     * date and time.
     */
    private TptFormState(final TptInput activity) {
        super();
        this.activity = activity;
        this.temperature = 0;
        this.date = "";
        this.time = "";
        this.remark = "";
    }

    /**
     * The byte argument is ignored; this constructor only gives package code a route to the
     * private one.
     */
    TptFormState(final TptInput activity, final byte b) {
        this(activity);
    }

    public final String getRemark() {
        return this.remark;
    }

    public final void setTemperature(final float temperature) {
        this.temperature = temperature;
    }

    public final void setRemark(final String remark) {
        this.remark = remark;
    }

    public final float getTemperature() {
        return this.temperature;
    }

    public final void setDate(final String date) {
        this.date = date;
    }

    public final String getDate() {
        return this.date;
    }

    public final void setTime(final String time) {
        this.time = time;
    }

    public final String getTime() {
        return this.time;
    }
}
