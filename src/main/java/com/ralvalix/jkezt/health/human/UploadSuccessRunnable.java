/*
 * Writes the saved warning range into the view's content text as "min~max" when run on the UI
 * thread.
 */
package com.ralvalix.jkezt.health.human;

final class UploadSuccessRunnable implements Runnable {

	final WarningUploadCallback parent;

	UploadSuccessRunnable(WarningUploadCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.view.contentText.setText(parent.minValue + "~" + parent.maxValue);
	}
}
