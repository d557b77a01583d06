/*
 * Wraps toasts and one reusable progress dialog. The toast helpers are static and skip a null
 * context or text. The progress methods share the progressDialog field, so showProgress must come
 * before isProgressShowing, which reads that field without a null check.
 */
package com.ralvalix.jkezt.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public final class LoadingDialog {

	private ProgressDialog progressDialog;

	public static void showToast(Context context, int id) {
		if (context != null)
			Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
	}

	public static void showToastText(Context context, String text) {
		if ((text != null) && (context != null))
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public final void showProgress(Context context, String message) {
		// A new dialog is built only when none exists or the last one is no longer showing. A
		// second call while one is visible keeps the old message.
		if ((this.progressDialog == null) || (!this.progressDialog.isShowing())) {
			this.progressDialog = new ProgressDialog(context);
			// Style 0 is the spinner style, so the message appears beside an indeterminate
			// spinner.
			this.progressDialog.setProgressStyle(0);
			this.progressDialog.setIndeterminate(false);
			// Cancelable, so the back key can close the dialog before dismissProgress is called.
			this.progressDialog.setCancelable(true);
			this.progressDialog.setMessage(message);
			this.progressDialog.show();
		}
	}

	public final boolean isProgressShowing() {
		return this.progressDialog.isShowing();
	}

	public final void dismissProgress() {
		if (this.progressDialog != null)
			this.progressDialog.dismiss();
	}
}
