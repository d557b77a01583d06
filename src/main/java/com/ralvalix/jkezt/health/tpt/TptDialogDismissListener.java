/*
 * Dialog button handler that only dismisses the date dialog and leaves the form state unchanged.
 */
package com.ralvalix.jkezt.health.tpt;

import android.content.DialogInterface;

final class TptDialogDismissListener
        implements android.content.DialogInterface.OnClickListener {
    final TptInput activity;

    TptDialogDismissListener(final TptInput activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
