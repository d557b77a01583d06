/*
 * Posts an app-key check as a form body. The body holds the given mark, this app's key and package
 * name, and fixed client fields. The reply goes to AppKeyCallback. When no network is connected,
 * the method returns at once and the listener is never called.
 */
package com.ralvalix.jkezt.healthset;

import android.content.Context;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.AndroidVersion;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;

public final class AppKeyChecker  {

	public static void checkAppKey(Context paramContext,String paramString, AppKeyListener paramAppKeyListener) {
		if (NetworkUtils.isNetworkConnected(paramContext))
		{
		    // The server host is read from AppState on each call, so a changed host takes effect
		    // on the next check.
		    String url = "http://" + AppState.serverHost + ":80/jkezapp/checkAppkey";
      
      
		    StringBuilder localStringBuilder = new StringBuilder();
		    
		    localStringBuilder.append("comark=").append(paramString);
		    localStringBuilder.append("&appkey=").append(AndroidVersion.getAppKey(paramContext));
		    localStringBuilder.append("&pkgname=").append(AndroidVersion.getAppPackageName(paramContext));
		    localStringBuilder.append("&cmid=03");
		    localStringBuilder.append("&csid=37");
		    localStringBuilder.append("&vs=LS_JKEZ_0337_2.5");
		    new StringBuilder("URL:").append(url).append("?").append(localStringBuilder.toString());
      
		    RequestParams localRequestParams = new RequestParams();
		    // Names "success" as the result key for parsing the reply.
		    localRequestParams.setResultKey("success");
		    ConnectUtils.postModelAsync(url, localStringBuilder.toString(), localRequestParams, new AppKeyCallback(paramAppKeyListener));
		}
	}
}
