/*
 * Confirm screen for signing back into a saved account. launch stores the caller's callback in a
 * static field, passes the AccountData as a serializable extra and starts the activity. onCreate
 * reads that extra back and shows the name and avatar. doLogin checks connectivity, shows a
 * progress dialog and sends the stored login name and password to LoginRequest, with
 * AccountLoginResultListener taking the result.
 */
package com.ralvalix.jkezt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.accoutlist.AccountData;
import com.ralvalix.jkezt.callback.ActionCallback;
import com.ralvalix.jkezt.healthset.LoginRequest;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.FileUtils;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NetworkUtils;

public class AccountLogin extends Activity {

    /**
     * Static, so one callback is shared by every instance; each launch replaces the previous one.
     */
    static ActionCallback callback;
    AccountData account;
    LoadingDialog loadingDialog;

    public static void launch(Context context, AccountData account, ActionCallback act) {
        callback = act;
        Intent intent = new Intent(context, AccountLogin.class);
        Bundle bundle = new Bundle();
        // The key "AccountLogin" must match the one onCreate reads back.
        bundle.putSerializable("AccountLogin", account);
        intent.putExtras(bundle);
        ((Activity) context).startActivity(intent);
        // The transition runs after startActivity; context must be an Activity or the cast on the
        // line before throws.
        AnimationHelper.slideInFromTop(context);
    }

    static void doLogin(AccountLogin activity) {
        if (!NetworkUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is created once and reused on later attempts.
            if (activity.loadingDialog == null)
                activity.loadingDialog = new LoadingDialog();
            activity.loadingDialog.showProgress(activity, "正在加载");
            LoginRequest.login(activity, activity.account.getLoginName(), activity.account.getPassword(),
                    new AccountLoginResultListener(activity));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_account_login);
        // Expects the extra put there by launch; without extras getExtras() returns null.
        account = (AccountData) getIntent().getExtras().getSerializable("AccountLogin");
        ImageView iv = (ImageView) findViewById(R.id.iv_head);
        TextView tv_name = (TextView) findViewById(R.id.tv_name);
        if (account.getDisplayName() == null)
            tv_name.setText(account.getLoginName());
        else
            tv_name.setText(account.getDisplayName());
        FileUtils.loadRoundAvatar(iv, account.getLoginName());

        TextView sure = (TextView) findViewById(R.id.tv_sure);
        sure.setOnClickListener(new AccountLoginRefreshClickListener(this));

        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new AccountLoginCloseListener(this));
    }


}
