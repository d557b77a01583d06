package org.apache.cordova;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stand-in for Apache Cordova's CordovaPlugin (Cordova is the host program that loads the plugin; it isn't served here):
 * only the members bridaVo.BridaVo uses. The host sets {@code cordova} before it calls {@link #execute}.
 */
public class CordovaPlugin {
	/**
	 * Nothing here sets it; in Cordova, privateInitialize does, before initialize.
	 */
	public CordovaInterface cordova;

	/** Runs an action the JavaScript side asked for; false when the plugin doesn't know the action. */
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		return false;
	}

	/** Called by the host with the result of an activity started through cordova.startActivityForResult. */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}
}
