/*
 * Sign-in screen with a dropdown of saved accounts. onCreate loads all accounts from AccountDao
 * and shows the dropdown arrow only when there are any. showAccountPopup builds a PopupWindow
 * under the username row with an adapter over the same accounts list. onItemClick removes an
 * account from the store, the list and the adapter, and closes the popup once the list is empty.
 * onResume fills in the username from AppState.userInfo and, when save-password is on, reads the
 * password from preferences keyed by that username.
 */
package com.ralvalix.jkezt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvalix.jkezt.accoutlist.AccountData;
import com.ralvalix.jkezt.accoutlist.AccountListAdapter;
import com.ralvalix.jkezt.accoutlist.OnItemClickListener;
import com.ralvalix.jkezt.calc.AppFileKeys;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.callback.ActionCallback;
import com.ralvalix.jkezt.database.AccountDao;
import com.ralvalix.jkezt.healthset.LoginRequest;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.swipemenulistview.XListView;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class Login extends Activity implements OnItemClickListener {

    /**
     * Static, so it is shared across instances and kept until setCallback replaces it.
     */
    static ActionCallback callback;

    private static String logTag = "Login";
    SharedPreferences prefs;
    LoadingDialog loadingDialog;
    EditText usernameEdit, passwordEdit;
    private CheckBox savePwdCheck;
    ImageView dropdownArrow;
    LinearLayout usernameLayout;
    private AccountDao accountStore;

    XListView accountListView;
    AccountListAdapter accountAdapter;
    /**
     * Raw list of AccountData; the popup's adapter is built over this same object, so removals by
     * position stay aligned.
     */
    List accounts = null;

    /**
     * Rebuilt on each showAccountPopup call; may be null before the first one, which dismissPopup
     * checks.
     */
    PopupWindow popupWindow;
    private InputMethodManager inputManager;

    View popupView;

    /**
     * Unlike AccountList, passes a DelayedFinishCallback bound to this login screen.
     */
    static void showAccountLogin(Login login, AccountData account) {
        AccountLogin.launch(login, account, new DelayedFinishCallback(login));
    }

    /**
     * The dialog is created once and reused; LoginResultHandler receives the login result.
     */
    static void doLogin(Login login, String username, String password) {
        if (login.loadingDialog == null)
            login.loadingDialog = new LoadingDialog();
        login.loadingDialog.showProgress(login, "正在加载");
        LoginRequest.login(login, username, password, new LoginResultHandler(login));
    }

    /**
     * Saves the checkbox state under KEY_SAVE_PASSWORD and copies it into AppState.userInfo;
     * onResume reads that in-memory flag to decide whether to refill the password.
     */
    static void saveRememberPassword(Login login, boolean remember) {
        if (login.prefs == null)
            login.prefs = login.getSharedPreferences(AppFileKeys.loginKey, MODE_PRIVATE);
        SharedPreferences.Editor editor = login.prefs.edit();
        editor.putBoolean(UserInfo2.KEY_SAVE_PASSWORD, remember);
        editor.commit();
        AppState.userInfo.setSavePassword(remember);
    }

    public static void setCallback(ActionCallback act) {
        callback = act;
    }

    /**
     * Resets the arrow image only when a popup was showing, so a second call does nothing.
     */
    final void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            dropdownArrow.setImageResource(R.drawable.ls_jkez_pic_loginlist_an);
        }
    }

    /**
     * key is the preference name; onResume reads with the current username as key, so a password
     * stored under any other key is not refilled.
     */
    static void savePassword(Login login, String key, String password) {
        if (login.prefs == null)
            login.prefs = login.getSharedPreferences(AppFileKeys.loginKey, MODE_PRIVATE);
        SharedPreferences.Editor editor = login.prefs.edit();
        editor.putString(key, password);
        editor.commit();
        AppState.userInfo.setPassword(password);
    }

    /**
     * Checks for a focused view and its window token before asking the input manager.
     */
    final void hideKeyboard() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Width follows the username row at call time, so this must run after layout, when getWidth()
     * is non-zero. A new window and adapter are made on every call.
     */
    static void showAccountPopup(Login login) {
        login.popupWindow = new PopupWindow(login.popupView, login.usernameLayout.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        login.popupWindow.setAnimationStyle(R.style.LsJkezPopWinAnimStyle);
        login.accountListView = (XListView) login.popupView.findViewById(R.id.listView);
        login.accountListView.setPullRefreshEnable(false);
        login.accountListView.setPullLoadEnable(false);
        login.accountAdapter = new AccountListAdapter(login, login.accounts);
        login.accountListView.setAdapter(login.accountAdapter);
        login.accountAdapter.setOnItemClickListener(login);
        login.accountListView.setOnItemClickListener(new LoginAccountItemClickListener(login));
        login.popupWindow.setOnDismissListener(new LoginPopupDismissListener(login));
        // With focus and outside touches enabled, touching outside dismisses the popup, which
        // fires LoginPopupDismissListener.
        login.popupWindow.setFocusable(true);
        login.popupWindow.setOutsideTouchable(true);
        login.popupWindow.setBackgroundDrawable(login.getResources().getDrawable(R.drawable.ls_jkez_pic_switch_bg));
        login.popupWindow.showAsDropDown(login.usernameLayout, 0, 0);
    }

    /**
     * Deletes by user id before removing by position; once the last row is gone the popup closes
     * and the arrow is hidden, so an empty list cannot be opened.
     */
    @Override
    public void onItemClick(int position) {
        if (accountStore == null)
            accountStore = new AccountDao(this);
        accountStore.deleteByUserId(((AccountData) accounts.get(position)).getUserId());
        this.accounts.remove(position);
        accountAdapter.setAccounts(this.accounts);

        if (accounts.size() == 0) {
            dismissPopup();
            dropdownArrow.setVisibility(View.GONE);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_login);
        // Inflated once with no parent and reused by every popup that showAccountPopup builds.
        popupView = getLayoutInflater().inflate(R.layout.ls_jkez_login_listview, null);
        // Any exception during setup finishes the activity.
        try {
            inputManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            usernameEdit = (EditText) findViewById(R.id.et_username);
            passwordEdit = (EditText) findViewById(R.id.et_pwd);
            savePwdCheck = (CheckBox) findViewById(R.id.cb_savePwd);

            dropdownArrow = (ImageView) findViewById(R.id.down_list);
            usernameLayout = (LinearLayout) findViewById(R.id.ll_username);
            if (accountStore == null)
                accountStore = new AccountDao(this);
            accounts = accountStore.getAccountAll();
            // A null or empty result hides the arrow, so the popup can only be opened when
            // accounts exist.
            if (accounts == null || accounts.size() == 0) {
                dropdownArrow.setVisibility(View.GONE);
            } else {
                dropdownArrow.setVisibility(View.VISIBLE);
            }

            dropdownArrow.setImageResource(R.drawable.ls_jkez_pic_loginlist_an);
            dropdownArrow.setOnClickListener(new LoginListToggleListener(this));


            savePwdCheck.setOnCheckedChangeListener(new LoginRememberCheckListener(this));


            Button loginButton = (Button) findViewById(R.id.login_button);
            loginButton.setOnClickListener(new LoginClickListener(this));


            TextView backText = (TextView) findViewById(R.id.back_text);
            backText.setOnClickListener(new LoginBackClickListener(this));

            Button regButton = (Button) findViewById(R.id.btn_register);
            regButton.setOnClickListener(new LoginRegisterClickListener(this));

            Button fgpwdButton = (Button) findViewById(R.id.btn_forgetpwd);
            fgpwdButton.setOnClickListener(new LoginForgetPwdClickListener(this));
        } catch (Exception e) {
            this.finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageEnd(logTag);
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null account becomes "" so setText and length() work. With save-password on, the
        // password is read under that username: account "abc" reads key "abc", with "" as the
        // default.
        String un = AppState.userInfo.getAccount();
        if (un == null)
            un = "";
        usernameEdit.setText(un);
        if (un != null)
            usernameEdit.setSelection(un.length());
        if (AppState.userInfo.isSavePassword()) {
            if (prefs == null)
                prefs = getSharedPreferences(AppFileKeys.loginKey, MODE_PRIVATE);
            AppState.userInfo.setPassword(prefs.getString(un, ""));
            savePwdCheck.setChecked(true);
            passwordEdit.setText(AppState.userInfo.getPassword());
        } else {
            savePwdCheck.setChecked(false);
        }
        // Paired with onPageEnd and onPause in onPause, behind the same flag.
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageStart(logTag);
            MobclickAgent.onResume(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hides the keyboard on a press that no child view consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideKeyboard();
        }
        return super.onTouchEvent(event);
    }
}
