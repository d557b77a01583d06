/*
 * Pairs a payload with the listener that should receive it. Each constructor sets one of the two
 * callback fields and leaves the other null. ResultHandler uses the message code to decide which
 * field to read.
 */
package com.ralvalix.jkezt.utils;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.callback.StringCallback;

final class ResultMessage {
	public ConnectListener modelCallback;
	public Object payload;
	public StringCallback stringCallback;

	public ResultMessage(Object paramObject, ConnectListener paramModelCallback) {
		this.payload = paramObject;
		this.modelCallback = paramModelCallback;
	}

	public ResultMessage(Object paramObject,
			StringCallback paramStringCallback) {
		this.payload = paramObject;
		this.stringCallback = paramStringCallback;
	}

}
