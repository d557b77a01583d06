/*
 * Listener used for body-fat uploads; both methods are empty, so the reply and any error go
 * unused.
 */
package com.ralvalix.jkezt.health.api.upload;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

final class BodyFatUploadCallback implements ConnectListener {
	@Override
	public final void onFinish(ConnectStatus status, ResponseData data) { }

	@Override
	public final void onError(ConnectStatus status, Exception e) { }
}
