/*
 * Callback that receives the chosen year and month as strings when a date picker is confirmed.
 */
package com.ralvalix.jkezt.widget;

public interface DateSelectListener {
    void onDateSelected(String year, String month);
}
