/*
 * Save button handler: it uploads the input only after CholInput.checkDateTime accepts the
 * helper's current date and time strings; otherwise the click does nothing.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

final class CholInputSaveListener implements View.OnClickListener {
    final CholInput input;

    CholInputSaveListener(CholInput cholInput) {
        input = cholInput;
    }

    @Override
    public final void onClick(View view) {
        if (input.checkDateTime(input.inputHelper.getDate(), input.inputHelper.getTime())) {
            input.uploadInput();
        }
    }
}
