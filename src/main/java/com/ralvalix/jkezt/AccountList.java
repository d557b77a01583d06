/*
 * Shows the saved accounts from AccountDao in an XListView with a search box, and lets the
 * adapter's item callback remove an account from both the store and the list. onCreate loads all
 * accounts once and hands the same List object to AccountListAdapter. It then wires listener
 * objects that take this activity and can call the static helpers showAccountLogin and
 * hideKeyboard. onItemClick deletes by user id, removes the row by position and gives the list
 * back to the adapter, so the list and the adapter must stay in step by index.
 */
package com.ralvalix.jkezt;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.accoutlist.AccountData;
import com.ralvalix.jkezt.accoutlist.AccountListAdapter;
import com.ralvalix.jkezt.accoutlist.OnItemClickListener;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.AccountDao;
import com.ralvalix.jkezt.swipemenulistview.XListView;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AccountList extends Activity implements OnItemClickListener {

    /**
     * Raw list of AccountData from the store; each row is cast to AccountData on access, and the
     * adapter is built over this same list object.
     */
    List accountList = null;
    private SearchView searchView;
    private XListView listView;
    AccountListAdapter adapter;
    /**
     * Created lazily; onCreate and onItemClick each build one if it is still null.
     */
    AccountDao store;

    /**
     * Opens the AccountLogin screen for the given account, with a callback bound to this list
     * screen.
     */
    static void showAccountLogin(AccountList list, AccountData account) {
        AccountLogin.launch(list, account, new AccountListCallback(list));
    }

    /**
     * Static so listener objects can call it; getCurrentFocus() may be null, so both checks are
     * needed before asking for the window token.
     */
    static void hideKeyboard(AccountList list) {
        InputMethodManager inputManager = (InputMethodManager) list.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (list.getCurrentFocus() != null && list.getCurrentFocus().getWindowToken() != null) {
            inputManager.hideSoftInputFromWindow(list.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_accout_list);


        searchView = (SearchView) findViewById(R.id.sv_searchview);
        // The query field is shown expanded and starts non-focusable; focus changes go to
        // AccountListFocusListener.
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(false);
        searchView.setQueryHint("请输入登录账号进行搜索");
        searchView.setOnQueryTextFocusChangeListener(new AccountListFocusListener(this));
        searchView.setOnQueryTextListener(new AccountListSearchListener(this));
        searchView.setOnCloseListener(new AccountSearchCloseListener(this));

        listView = (XListView) findViewById(R.id.listview);
        // Pull-to-refresh and load-more are both off, so the list only changes through
        // onItemClick.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);

        if (store == null)
            store = new AccountDao(this);
        // Loaded once here and not in onResume, so accounts added elsewhere show only after the
        // activity is created again.
        accountList = store.getAccountAll();
        adapter = new AccountListAdapter(this, this.accountList);

        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        TextView backText = (TextView) findViewById(R.id.tv_back);
        // With no stored accounts the header shows the current user's account; otherwise it shows
        // the first account's display name, or its login name when that is null. Example: a first
        // entry with display name null and login name "abc" shows "abc".
        if (accountList.size() == 0) {
            if (AppState.userInfo.getAccount() != null)
                backText.setText(AppState.userInfo.getAccount());
            else
                backText.setText(AppState.userInfo.getAccount());
        } else if (((AccountData) accountList.get(0)).getDisplayName() != null) {
            backText.setText(((AccountData) accountList.get(0)).getDisplayName());
        } else {
            backText.setText(((AccountData) accountList.get(0)).getLoginName());
        }
        backText.setOnClickListener(new AccountBackClickListener(this));
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_add);
        rl.setOnClickListener(new AccountLoginClickListener(this));

        listView.setOnItemClickListener(new AccountItemClickListener(this));
    }

    @Override
    public void onItemClick(int position) {
        // Rows without a user id are ignored. The signed-in user's own row is refused with a toast
        // and kept; any other row is deleted from the store first, then removed from the list and
        // pushed to the adapter.
        if (((AccountData) accountList.get(position)).getUserId() != null) {
            if (AppState.userInfo.getUserId() != null && AppState.userInfo.getUserId().equals(((AccountData) accountList.get(position)).getUserId())) {
                LoadingDialog.showToastText(this, "该账号为当前登录账号，不能从列表删除！");
                return;
            }
            if (store == null)
                store = new AccountDao(this);
            store.deleteByUserId(((AccountData) accountList.get(position)).getUserId());
            // Removal by index must match the adapter's positions; in a 3-row list, position 1
            // removes the middle row and leaves 2.
            this.accountList.remove(position);
            adapter.setAccounts(this.accountList);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page tracking is paired with onResume: onPageEnd and onPause here match onPageStart and
        // onResume there, behind the same flag.
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageEnd("AccountList");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageStart("AccountList");
            MobclickAgent.onResume(this);
        }
    }
}
