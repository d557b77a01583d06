package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for Apache Cordova's CordovaInterface (what the host program gives its plugins; Cordova isn't served
 * here): only the members bridaVo.BridaVo uses. The host implements it.
 */
public interface CordovaInterface {
	/** The host's activity. */
	Activity getActivity();

	/** Starts an activity for the plugin; the host hands the result to command.onActivityResult. */
	void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);
}
