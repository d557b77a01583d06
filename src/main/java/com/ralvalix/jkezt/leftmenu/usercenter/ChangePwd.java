/*
 * Screen where the user changes their password. It holds the three input fields and a loading
 * dialog, which ChangePwdSubmitListener reads and fills. Its helpers write the new password to
 * preferences and to AppState, and insert or update the local account record. Touching outside a
 * field hides the keyboard, and analytics page tracking runs only while AppState.analyticsEnabled
 * is set.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.accoutlist.AccountData;
import com.ralvalix.jkezt.calc.AppFileKeys;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.AccountDao;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class ChangePwd extends Activity {
    EditText oldPwdInput;// 旧密码
    EditText newPwdInput;// 新密码
    EditText confirmPwdInput;// 确认密码

    /**
     * Created on the first submit by ChangePwdSubmitListener and reused for later submits.
     */
    LoadingDialog loadingDialog;

    private InputMethodManager inputMethodManager;

    // 保存账号信息到本地数据库，已存在则更新
    void saveAccount(UserInfo2 user) {
        AccountDao accountDao = new AccountDao(this);
        // The lookup is by user id: an existing row is updated in place, otherwise a new one is
        // inserted, and both paths write the same fields and stamp the login time with now.
        AccountData accountData = accountDao.getAccountByUserId(user.getUserId());
        if (accountData == null) {
            AccountData newAccount = new AccountData();
            newAccount.setDisplayName(user.getName());
            newAccount.setPassword(user.getPassword());
            newAccount.setUserId(user.getUserId());
            newAccount.setLoginName(user.getAccount());
            newAccount.setNickname(user.getName());
            newAccount.setLoginTime(DateUtils.now());
            accountDao.insert(newAccount);
        } else {
            accountData.setDisplayName(user.getName());
            accountData.setPassword(user.getPassword());
            accountData.setUserId(user.getUserId());
            accountData.setLoginName(user.getAccount());
            accountData.setNickname(user.getName());
            accountData.setLoginTime(DateUtils.now());
            accountDao.update(accountData);
        }
    }

    // 保存新密码
    void savePassword(String password, String md5Password) {
        SharedPreferences.Editor editor = getSharedPreferences(AppFileKeys.loginKey, Context.MODE_PRIVATE).edit();
        // Both puts write the same key, so the second value, md5Password, is what gets committed;
        // the two setPassword calls below likewise leave md5Password in AppState.userInfo.
        editor.putString(UserInfo2.KEY_PASSWORD, password);
        editor.putString(UserInfo2.KEY_PASSWORD, md5Password);
        // commit writes synchronously, so the value is stored before the in-memory copy changes.
        editor.commit();
        AppState.userInfo.setPassword(password);
        AppState.userInfo.setPassword(md5Password);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.ls_jkez_changepwd);
        // Must be fetched before any touch arrives, since onTouchEvent uses it without a null
        // check.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        oldPwdInput = (EditText) findViewById(R.id.et_oldpwd);
        newPwdInput = (EditText) findViewById(R.id.et_newpwd);
        confirmPwdInput = (EditText) findViewById(R.id.et_newpwdagain);
        // 返回
        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new ChangePwdCancelListener(this));
        // 确认提交
        TextView submit = (TextView) findViewById(R.id.tv_sure);
        submit.setOnClickListener(new ChangePwdSubmitListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // These calls pair with the ones in onResume and use the same flag, so every page start
        // has a matching page end.
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageEnd("ChangePwd");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageStart("ChangePwd");
            MobclickAgent.onResume(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press that reaches the activity, meaning one no child view consumed, hides the
        // keyboard; the focused view and its window token are checked first because either can be
        // null.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
