/*
 * Turns the app-key check reply into one connect state for an optional listener. A transport error
 * or a missing code gives CONNECT_ERROR, and codes "200" and "600" map to their own states. Any
 * other code calls nothing.
 */
package com.ralvalix.jkezt.healthset;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

final class AppKeyCallback implements ConnectListener {
	
	final AppKeyListener listener;
	
	AppKeyCallback(AppKeyListener paramAppKeyListener) { 
		this.listener = paramAppKeyListener;
	}

	@Override
	public final void onError(ConnectStatus paramConnectState, Exception paramException) {
	    // With a null listener, every outcome is silently dropped.
	    if (this.listener != null) {
	      this.listener.onConnectState(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
	    }
	}

	@Override
	public final void onFinish(ConnectStatus paramConnectState, ResponseData paramResponseData) {
	    String str = paramResponseData.getCode();
	    if (str == null) {
	      if (this.listener != null) {
	        this.listener.onConnectState(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
	      }
	    } else if (str.equals("200")) {
	      if (this.listener != null) {
	        this.listener.onConnectState(ConnectUtils.CONNECTSTATE.CONNECT_200);
	      }
	    } else if (str.equals("600")) {
	      if (this.listener != null )
	        this.listener.onConnectState(ConnectUtils.CONNECTSTATE.CONNECT_600); 
	    }
	  }
}
