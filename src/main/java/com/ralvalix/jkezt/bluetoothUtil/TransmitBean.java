/*
 * Serializable holder for a single message string, initialized empty.
 */
package com.ralvalix.jkezt.bluetoothUtil;

import java.io.Serializable;

public class TransmitBean implements Serializable {
	private String message;

	public TransmitBean() {
		message = "";
	}

}
