/*
 * Click handler for the close control: it finishes the owning activity and then applies the slide
 * transition to it.
 */
package com.ralvalix.jkezt.hwarning;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class HealthWarningCloseListener implements View.OnClickListener {
    HealthWarningCloseListener(HealthWarning warning) {
        this.owner = warning;
    }

    final HealthWarning owner;

    @Override
    public void onClick(View view) {
        this.owner.finish();
        // Runs after finish(), with the same activity as argument.
        AnimationHelper.slideInFromLeft(this.owner);
    }
}
