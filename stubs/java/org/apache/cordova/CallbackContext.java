package org.apache.cordova;

/**
 * Stand-in for Apache Cordova's CallbackContext (the answer channel to the JavaScript side; Cordova isn't served
 * here): only the members bridaVo.BridaVo uses. The host sees the answer by overriding it.
 */
public class CallbackContext {
	/** Answers the JavaScript call with success and no message. */
	public void success() {
	}

	/** Answers the JavaScript call with an error message. */
	public void error(String message) {
	}
}
