/*
 * Reacts to the login outcome on the login screen, and the loading dialog is dismissed first on
 * every path. A network error shows a toast. State 200 saves the credentials, closes the screen
 * and starts the follow-up work, and states 600 to 603 each show their own toast. Any other state
 * only dismisses the dialog.
 */
package com.ralvalix.jkezt;

import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.healthset.HealthSetStore;
import com.ralvalix.jkezt.healthset.LoginListener;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.ConnectUtils;

final class LoginResultHandler implements LoginListener {
	
	final Login activity;
	
	LoginResultHandler(Login paramLogin) { 
		this.activity = paramLogin;
	}

  @Override
  public final void onNetworkError()
  {
    this.activity.loadingDialog.dismissProgress();
    Toast.makeText(this.activity, "登陆失败，请先检查网络", Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onConnectState(ConnectUtils.CONNECTSTATE paramCONNECTSTATE) {
    this.activity.loadingDialog.dismissProgress();
    if (paramCONNECTSTATE == ConnectUtils.CONNECTSTATE.CONNECT_200)
    {
      // When LoginCallback drives this handler, AppState already holds the password from the
      // server record, because saveUserInfo runs before 200 is reported.
      Login.savePassword(this.activity, this.activity.usernameEdit.getText().toString(), AppState.userInfo.getPassword());
      this.activity.finish();
      AnimationHelper.slideInFromLeft(this.activity);
      // The health set is fetched with a null listener, so nothing here waits for its result.
      // Login.callback is a static hook that is called only when it is set.
      new HealthSetStore().fetchHealthSet(this.activity, null);
      if (Login.callback != null) {
        Login.callback.onStart();
      }
    }
    else if (paramCONNECTSTATE == ConnectUtils.CONNECTSTATE.CONNECT_600)
    {
      Toast.makeText(this.activity, "登陆失败，请重新登陆!", Toast.LENGTH_SHORT).show();
    }
    else if (paramCONNECTSTATE == ConnectUtils.CONNECTSTATE.CONNECT_601)
    {
      Toast.makeText(this.activity, "登录失败，用户不存在!", Toast.LENGTH_SHORT).show();
    } else if (paramCONNECTSTATE == ConnectUtils.CONNECTSTATE.CONNECT_602)
    {
      Toast.makeText(this.activity, "登录失败，密码错误!", Toast.LENGTH_SHORT).show();
    } else if (paramCONNECTSTATE == ConnectUtils.CONNECTSTATE.CONNECT_603)
    {
      Toast.makeText(this.activity, "普及版用户,不能登陆", Toast.LENGTH_SHORT).show();
    }
  }
}
