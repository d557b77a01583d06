/*
 * Fragment for changing the signed-in user's password. onCreateView binds the three password
 * fields and gives the confirm button to ChangePwdSubmitListener. The static helpers take the
 * fragment as an argument so listener and callback objects can drive it: submitPassword posts the
 * new hash with cell location data, savePassword writes it to preferences and AppState.userInfo,
 * and saveAccount inserts or updates the AccountData row. Most lifecycle overrides only call
 * super; onResume and onPause add page tracking when analytics are enabled.
 */
package com.ralvalix.jkezt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ralvalix.jkezt.accoutlist.AccountData;
import com.ralvalix.jkezt.calc.AppFileKeys;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.AccountDao;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.utils.DeviceInfo;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.DateUtils;
import com.umeng.analytics.MobclickAgent;

public class ChangePwd extends Fragment {


    /**
     * Bound in onCreateView; null until the view is created.
     */
    EditText oldPwdEdit, newPwdEdit, confirmPwdEdit;

    LoadingDialog loadingDialog;

    /**
     * Looks the row up by user id, so there is at most one row per user id here: a missing row is
     * created, an existing one is overwritten field by field. Both paths copy the same values from
     * user, so the display name and the login name both take the account string, and loginTime is
     * set to now.
     */
    static void saveAccount(ChangePwd fragment, UserInfo2 user) {
        AccountDao store = new AccountDao(fragment.getActivity());
        AccountData account = store.getAccountByUserId(user.getUserId());
        if (account == null) {
            AccountData newAccount = new AccountData();
            newAccount.setDisplayName(user.getAccount());
            newAccount.setPassword(user.getPassword());
            newAccount.setUserId(user.getUserId());
            newAccount.setLoginName(user.getAccount());
            newAccount.setNickname(user.getPassword());
            newAccount.setLoginTime(DateUtils.now());
            store.insert(newAccount);
        } else {
            account.setDisplayName(user.getAccount());
            account.setPassword(user.getPassword());
            account.setUserId(user.getUserId());
            account.setLoginName(user.getAccount());
            account.setNickname(user.getPassword());
            account.setLoginTime(DateUtils.now());
            store.update(account);
        }
    }

    /**
     * Shows the progress dialog, builds a form-style body and posts it asynchronously;
     * ChangePwdCallback receives both the plain and the hashed password.
     */
    static void submitPassword(ChangePwd fragment, String password, String passwordMd5) {
        if (fragment.loadingDialog == null)
            fragment.loadingDialog = new LoadingDialog();
        fragment.loadingDialog.showProgress(fragment.getActivity(), "正在加载");
        DeviceInfo cellInfo = new DeviceInfo(fragment.getActivity());
        // Built from AppState.serverHost on port 80 at each call, so a change to serverHost
        // applies on the next submit.
        String url = "http://" + AppState.serverHost + ":80/jkezapp/upuserinfo";
        StringBuilder params = new StringBuilder();
        // Example: user id 42, hash ABC, area code 1, cell 7 gives id=42&psd=ABC&lac=1&cid=7;
        // values are appended as they are.
        params.append("id=").append(AppState.userInfo.getUserId());
        params.append("&psd=").append(passwordMd5);
        params.append("&lac=").append("" + cellInfo.getLocationAreaCode());
        params.append("&cid=").append("" + cellInfo.getCellId());
        new StringBuilder("URL:").append(url).append("?").append(params.toString());
        RequestParams config = new RequestParams();
        // Sets the response keys "data" for the list and "success" for the result that
        // ConnectUtils reads.
        config.setListKeys(new String[]{"data"});
        config.setResultKey("success");
        ConnectUtils.postModelAsync(url, params.toString(), config, new ChangePwdCallback(fragment, password, passwordMd5));
    }

    /**
     * Writes under UserInfo2.KEY_PASSWORD in the loginKey preferences and updates
     * AppState.userInfo; the second put and the second set use the same key as the first, so the
     * hashed value is what remains.
     */
    static void savePassword(ChangePwd fragment, String password, String passwordMd5) {
        SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences(AppFileKeys.loginKey, Activity.MODE_PRIVATE).edit();
        editor.putString(UserInfo2.KEY_PASSWORD, password);
        editor.putString(UserInfo2.KEY_PASSWORD, passwordMd5);
        // commit writes synchronously on the calling thread.
        editor.commit();
        AppState.userInfo.setPassword(password);
        AppState.userInfo.setPassword(passwordMd5);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.ls_jkez_change_pwd, container, false);

        oldPwdEdit = (EditText) view.findViewById(R.id.old_passwordEditView);
        newPwdEdit = (EditText) view.findViewById(R.id.new_passwordEditView);
        confirmPwdEdit = (EditText) view.findViewById(R.id.again_new_passwordEditView);

        Button btn = (Button) view.findViewById(R.id.btn_pwdconfirm);
        btn.setOnClickListener(new ChangePwdSubmitListener(this));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only page tracking here; unlike the activities, no onPause/onResume session calls are
        // made.
        if (AppState.analyticsEnabled)
            MobclickAgent.onPageEnd("ChangePwd");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppState.analyticsEnabled)
            MobclickAgent.onPageStart("ChangePwd");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
