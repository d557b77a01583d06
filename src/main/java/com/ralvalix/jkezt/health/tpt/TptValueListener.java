/*
 * Stores the temperature chosen in the value picker into the form state and redraws the form list
 * so the temperature row shows it.
 */
package com.ralvalix.jkezt.health.tpt;

import com.ralvalix.jkezt.hwarning.ValueSelectListener;
import com.ralvalix.jkezt.utils.NumberUtils;

final class TptValueListener
        implements ValueSelectListener {
    final TptInput activity;

    TptValueListener(final TptInput activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onValueSelected(final String value) {
        // The picked string is parsed with NumberUtils.parseFloat before it is stored.
        this.activity.state.setTemperature(NumberUtils.parseFloat(value));
        this.activity.adapter.notifyDataSetChanged();
    }
}
