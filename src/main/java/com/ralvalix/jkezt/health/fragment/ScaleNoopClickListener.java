/*
 * Click handler that holds the scale fragment and does nothing on click.
 */
package com.ralvalix.jkezt.health.fragment;

import android.view.View;

final class ScaleNoopClickListener implements View.OnClickListener {

    final ScaleFragment fragment;

    ScaleNoopClickListener(ScaleFragment scalefragment) {
        fragment = scalefragment;
    }

    public final void onClick(View view) {
    }
}
