/*
 * Handles the registration reply as JSON. Unparsable input reports failure. Otherwise the returned
 * user id is stored in preferences and in AppState, and success is reported only when that id is
 * not null.
 */
package com.ralvalix.jkezt.healthset;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ralvalix.jkezt.callback.ResultCallback;
import com.ralvalix.jkezt.callback.StringCallback;
import com.ralvalix.jkezt.calc.AppFileKeys;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.health.ecg.bean.EcgJsonUserData;
import com.ralvalix.jkezt.model.UserInfo2;

final class RegisterCallback implements StringCallback {
	
	final Context context;
	
	final ResultCallback listener;
	
	RegisterCallback(Context paramContext, ResultCallback paramResultCallback) {
	    this.context = paramContext;
	    this.listener = paramResultCallback;
  	}
	
	@Override
	public final void onResult(String paramString) {
	    EcgJsonUserData localEcgJsonUserData;
	    try {
	      localEcgJsonUserData = new Gson().fromJson(paramString, EcgJsonUserData.class);
	    } catch (JsonParseException e) {
	      localEcgJsonUserData = null;
	    }
	    if (localEcgJsonUserData == null) {
	      if (this.listener != null)
	        this.listener.onFailed();
	      return;
	    }
	    // The id is written to the file and to AppState before the null check, so a reply without
	    // an id still overwrites the current user id.
	    Context context = this.context;
	    String userId = localEcgJsonUserData.getUserID();
	    SharedPreferences.Editor localEditor = context.getSharedPreferences(AppFileKeys.loginKey, Context.MODE_PRIVATE).edit();
	    localEditor.putString(UserInfo2.KEY_ID, userId);
	    localEditor.commit();
	    AppState.userInfo.setUserId(userId);
	    // The listener is optional, and with none the result is only stored.
	    if (localEcgJsonUserData.getUserID() != null)
	    {
	      if (this.listener != null)
	        this.listener.onSuccess(); 
	    } else {
	      if (this.listener != null)
	        this.listener.onFailed(); 
	    }
	}
}
