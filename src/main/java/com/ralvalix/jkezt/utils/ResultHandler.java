/*
 * Delivers the outcome of a request on this handler's thread: message.what selects whether the
 * model callback gets a success, a parse error or an error, or the string callback gets text or
 * null. A null callback skips delivery, and unknown codes are ignored.
 */
package com.ralvalix.jkezt.utils;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.jkezt.model.ResponseData;

final class ResultHandler extends Handler {
	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		// message.obj must be a ResultMessage, or this cast throws ClassCastException.
		ResultMessage resultMessage = (ResultMessage) message.obj;
		
		switch (message.what) {
		case 3:// error
			if (resultMessage.modelCallback != null)
				resultMessage.modelCallback.onError(
						ConnectUtils.ConnectStatus.RESULT_ERROR,
						(Exception) resultMessage.payload);
			break;
		case 1: // result ok
			if (resultMessage.modelCallback != null) {
				ResponseData responseData = (ResponseData) resultMessage.payload;
				resultMessage.modelCallback.onFinish(ConnectUtils.ConnectStatus.RESULT_OK, responseData);
			}
			break;
		case 2: // parse error
			if (resultMessage.modelCallback != null)
				resultMessage.modelCallback.onError(
						ConnectUtils.ConnectStatus.RESULT_PARSEERROR,
						(Exception) resultMessage.payload);
			break;
		case 4:// string result
			if (resultMessage.stringCallback != null)
				resultMessage.stringCallback
						.onResult((String) resultMessage.payload);
			break;
		// Codes 5 and 6 both pass null to the string callback instead of an exception.
		case 5:// string error: no reply to read
		case 6:
			if (resultMessage.stringCallback != null)
				resultMessage.stringCallback.onResult(null);
			break;
		}
	}
}
