/*
 * Registers an account by building a form-style body from the URL-encoded login name and password,
 * fixed organisation, version and key fields, a one-off vKey and a vCode derived from it. The body
 * is posted asynchronously, and the reply goes to a RegisterCallback that wraps the caller's
 * callback.
 */
package com.ralvalix.jkezt.healthset;

import android.content.Context;
import android.net.Uri;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.callback.ResultCallback;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

public final class RegisterRequest {
	
	public static void register(Context paramContext, final String paramString1, final String paramString2, ResultCallback paramResultCallback) {
	 
	    // The host is read at call time, so AppState.serverHost must be set before registering.
	    String url = "http://" + AppState.serverHost + ":80/api/PublicApi/Register";
	    StringBuilder localStringBuilder = new StringBuilder();
	    
	    localStringBuilder.append("loginName=").append(Uri.encode(paramString1));
	    localStringBuilder.append("&password=").append(Uri.encode(paramString2));
	    localStringBuilder.append("&orgID=").append("274");
	    localStringBuilder.append("&sign=").append("YOUR_SIGN");
	    // Math.random() is below 1, so the number stays under 1000000 and pads to six digits; for
	    // example, 0.042 gives 042000.
	    String vKey = DateUtils.getTimeStamp() + String.format("%06d", new Object[] { Integer.valueOf((int)(1000000.0D * Math.random())) });
	    localStringBuilder.append("&vKey=").append(vKey);
	    // vCode is made of two slices of the SHA-256 digest of vKey
	    String str3 = NumberUtils.digest(vKey, "SHA-256");
	    // The digest string needs at least 30 characters or substring throws; vCode joins
	    // characters 0–9 and 20–29.
	    String str2 = str3.substring(0, 10);
	    String str1 = str3.substring(20, 30);
	    localStringBuilder.append("&vCode=").append(str2 + str1);
	    localStringBuilder.append("&ApiVersion=").append("1.3");
	    localStringBuilder.append("&AppKey=").append("YOUR_APP_KEY");
	    new StringBuilder("URL:").append(url).append("?").append(localStringBuilder.toString());
	    ConnectUtils.postStringAsync(url, localStringBuilder.toString(), new RegisterCallback(paramContext, paramResultCallback));
	}
}
