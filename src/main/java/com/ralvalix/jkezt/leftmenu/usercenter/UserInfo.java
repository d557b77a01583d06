/*
 * Shows the user's profile as a list of label/value rows built from AppState.userInfo and lets
 * each editable row be changed. openItemEditor either opens an editor activity with a request code
 * or, for the birth date, shows a date-picker dialog. onActivityResult then writes the returned
 * value into the row at selectedPosition and refreshes the adapter. Birth changes are uploaded
 * through a lazily created UserInfoUploader, and on every resume the avatar is reloaded and user
 * info is fetched again through LoginInfoStore.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.healthset.LoginInfoStore;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.UserInfoListModel;
import com.ralvalix.jkezt.model.UserInfoListModel.USERINFOFLAG;
import com.ralvalix.jkezt.user.BirthUploadCallback;
import com.ralvalix.jkezt.user.DialogDismissListener;
import com.ralvalix.jkezt.user.UserBirth;
import com.ralvalix.jkezt.user.UserBirthAddr;
import com.ralvalix.jkezt.user.UserBlood;
import com.ralvalix.jkezt.user.UserEmail;
import com.ralvalix.jkezt.user.UserHeight;
import com.ralvalix.jkezt.user.UserIdentity;
import com.ralvalix.jkezt.user.UserInfoAdapter;
import com.ralvalix.jkezt.user.UserName;
import com.ralvalix.jkezt.user.UserSex;
import com.ralvalix.jkezt.user.UserTel;
import com.ralvalix.jkezt.utils.FileUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 个人信息列表
 * 
 */
public class UserInfo extends Activity {

    /**
     * Holds UserInfoListModel rows; the insertion order in onCreate fixes their positions, from
     * the account at 0 to the identity number at 8.
     */
    ArrayList items; // 列表Item
    DatePicker datePicker; // 选择时间的控件
    AlertDialog dateDialog; // 选择日期的DIALOG
    private ListView listView;
    /**
     * The row that onActivityResult updates; it starts at 0, the account row, so it has to point
     * at the edited row before a result arrives.
     */
    int selectedPosition = 0;
    private ImageView headImage;
    UserInfoAdapter adapter;
    private View dateView;

    com.ralvalix.jkezt.user.UserInfoUploader birthUploader; // 提交生日变更的处理类

    /**
     * Name reported to analytics for page start and end.
     */
    private static String pageName = "UserInfo";

    @SuppressLint("HandlerLeak")
    Handler handler = new UserInfoHandler(this);

    // 提交新的出生日期
    void uploadBirth(String birth) throws UnsupportedEncodingException {
        // Created on the first upload and reused afterwards.
        if (birthUploader == null) {
            birthUploader = new com.ralvalix.jkezt.user.UserInfoUploader();
        }
        // The birth string is sent under FLAG_BIRTH, and BirthUploadCallback receives the outcome.
        birthUploader.saveUserInfo(this, birth, USERINFOFLAG.FLAG_BIRTH, new BirthUploadCallback(this));
    }

    // 根据点击的列表项打开对应的编辑界面
    void openItemEditor(int position) {
        UserInfoListModel item = (UserInfoListModel) adapter.getItem(position);
        // The request codes passed here pick the branch taken in onActivityResult: name 2, sex 3,
        // blood 4, height 5, live address 8, tel 10, identity 11; the account row has no branch,
        // so clicking it opens nothing.
        if (USERINFOFLAG.FLAG_NAME == item.getFlag()) {
            UserName.start(this, item.getValue(), 2);
        } else if (USERINFOFLAG.FLAG_SEX == item.getFlag()) {
            UserSex.start(this, 3);
        } else if (USERINFOFLAG.FLAG_BLOOD == item.getFlag()) {
            UserBlood.start(this, 4);
        } else if (USERINFOFLAG.FLAG_HEIGHT == item.getFlag()) {
            UserHeight.start(this, item.getValue(), 5);
        } else if (USERINFOFLAG.FLAG_BIRTH == item.getFlag()) {
            String birth = item.getValue();
            // The value is split on dashes into year, month and day, and the month is reduced by 1
            // because DatePicker months start at 0, so "1990-05-12" sets 1990, month index 4, day
            // 12; a null or shorter value leaves the picker's date as it was.
            if (birth != null && birth.length() >= 8) {
                String[] parts = NumberUtils.split(birth, "-");
                datePicker.init(NumberUtils.parseInt(parts[0]), NumberUtils.parseInt(parts[1]) - 1, NumberUtils.parseInt(parts[2]), null);
            }
            // The dialog is shown even when no date was parsed; DateConfirmListener and
            // DialogDismissListener handle its buttons.
            dateDialog.show();
        } else if (USERINFOFLAG.FLAG_LIVEADDR == item.getFlag()) {
            // The address is taken from AppState rather than from the row, because the row holds
            // the display form with '#' replaced by spaces.
            UserBirthAddr.start(this, AppState.userInfo.getLiveAddress(), 8, item.getFlag());
        } else if (USERINFOFLAG.FLAG_TEL == item.getFlag()) {
            UserTel.start(this, item.getValue(), 10);
        } else if (USERINFOFLAG.FLAG_IDENTITY == item.getFlag()) {
            UserIdentity.start(this, item.getValue(), 11);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no Intent comes back, bundle and the row stay null, and every case except 1 checks
        // data before using them; an update happens on any returned Intent, whatever resultCode
        // is.
        Bundle bundle = null;
        UserInfoListModel userInfoListModel = null;
        if (data != null) {
            bundle = data.getExtras();
            userInfoListModel = (UserInfoListModel) adapter.getItem(selectedPosition);
        }
        switch (requestCode) {
            // Code 1 only redraws the list and changes no row.
            case 1 :
                adapter.notifyDataSetChanged();
                break;
            case 2 :
                if (data != null) {
                    userInfoListModel.setValue(bundle.getString(UserName.EXTRA_KEY));
                    adapter.notifyDataSetChanged();
                }
                break;
            case 3 :
                if (data != null) {
                    // Sex comes back as an int: 1 shows 男 and any other value shows 女, the same
                    // mapping as in onCreate.
                    if (1 == bundle.getInt(UserSex.EXTRA_KEY)) {
                        userInfoListModel.setValue("男");
                    } else {
                        userInfoListModel.setValue("女");
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case 4 :
                if (data != null) {
                    // The blood type is stored with the 型 suffix appended, as in onCreate.
                    userInfoListModel.setValue(bundle.getString(UserBlood.EXTRA_KEY) + "型");
                    adapter.notifyDataSetChanged();
                }
                break;
            case 5 :
                if (data != null) {
                    userInfoListModel.setValue(bundle.getString(UserHeight.EXTRA_KEY));
                    adapter.notifyDataSetChanged();
                }
                break;
            case 6 :
                if (data != null) {
                    userInfoListModel.setValue(bundle.getString(UserBirth.EXTRA_KEY));
                    adapter.notifyDataSetChanged();
                }
                break;
            case 7 :
                if (data != null) {
                    // Addresses come back with '#' separators that are shown as spaces, the same
                    // conversion onCreate applies.
                    userInfoListModel.setValue(NumberUtils.replace(bundle.getString(UserBirthAddr.EXTRA_KEY), "#", " "));
                    adapter.notifyDataSetChanged();
                }
                break;
            case 8 : // 居住地址
                if (data != null) {
                    userInfoListModel.setValue(NumberUtils.replace(bundle.getString(UserBirthAddr.EXTRA_KEY), "#", " "));
                    adapter.notifyDataSetChanged();
                }
                break;
            case 9 :
                if (data != null) {
                    userInfoListModel.setValue(bundle.getString(UserEmail.EXTRA_KEY));
                    adapter.notifyDataSetChanged();
                }
                break;
            case 10 :
                if (data != null) {
                    userInfoListModel.setValue(bundle.getString(UserTel.EXTRA_KEY));
                    adapter.notifyDataSetChanged();
                }
                break;
            case 11 :
                if (data != null) {
                    userInfoListModel.setValue(bundle.getString(UserIdentity.EXTRA_KEY));
                    adapter.notifyDataSetChanged();
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_userinfomain);
        listView = (ListView) findViewById(R.id.listview);
        items = new ArrayList();
        // The order of these rows defines the positions that adapter.getItem and selectedPosition
        // refer to.
        items.add(new UserInfoListModel("账号", AppState.userInfo.getAccount(), USERINFOFLAG.FLAG_ACCOUNT));
        items.add(new UserInfoListModel("姓名", AppState.userInfo.getName(), USERINFOFLAG.FLAG_NAME));
        // 性别
        if (1 == AppState.userInfo.getSex()) {
            items.add(new UserInfoListModel("性别", "男", USERINFOFLAG.FLAG_SEX));
        } else {
            items.add(new UserInfoListModel("性别", "女", USERINFOFLAG.FLAG_SEX));
        }
        // Concatenating with an empty string turns the height into text for the row.
        items.add(new UserInfoListModel("身高", AppState.userInfo.getHeight() + "", USERINFOFLAG.FLAG_HEIGHT));
        items.add(new UserInfoListModel("血型", AppState.userInfo.getBlood() + "型", USERINFOFLAG.FLAG_BLOOD));
        items.add(new UserInfoListModel("出生日期", AppState.userInfo.getBirthday(), USERINFOFLAG.FLAG_BIRTH));
        items.add(new UserInfoListModel("居住地址", NumberUtils.replace(AppState.userInfo.getLiveAddress(), "#", " "), USERINFOFLAG.FLAG_LIVEADDR));
        items.add(new UserInfoListModel("家庭电话", AppState.userInfo.getTel(), USERINFOFLAG.FLAG_TEL));
        items.add(new UserInfoListModel("身份证号码", AppState.userInfo.getIdentity(), USERINFOFLAG.FLAG_IDENTITY));

        // Inflated once with no parent and reused as the date dialog's content.
        dateView = LayoutInflater.from(this).inflate(R.layout.ls_jkez_date_main_layout, null); // 选择用户生日的布局
        datePicker = (DatePicker) dateView.findViewById(R.id.datePicker);
        // Built once here; openItemEditor only re-initialises the picker and shows the dialog.
        dateDialog = new AlertDialog.Builder(this).setTitle("选择日期").setView(dateView).setPositiveButton("确定", new DateConfirmListener(this)).setNegativeButton("取消", new DialogDismissListener(this)).create();
        adapter = new UserInfoAdapter(items, this);
        listView.setAdapter(adapter);
        // 列表动画
        LayoutAnimationController controller = new LayoutAnimationController(AnimationUtils.loadAnimation(this, R.anim.ls_jkez_text_anim));
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        listView.setLayoutAnimation(controller);
        listView.startLayoutAnimation();
        listView.setOnItemClickListener(new UserInfoItemClickListener(this));

        // 返回
        TextView back = (TextView) findViewById(R.id.tv_back);
        back.setOnClickListener(new ThreadAdapter(this));
        // 显示用户头像
        headImage = (ImageView) findViewById(R.id.iv_head_center);
        headImage.setOnClickListener(new FatListAdapter(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageEnd(pageName);
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageStart(pageName);
            MobclickAgent.onResume(this);
        }
        // 显示用户头像
        if (AppState.userInfo.getAccount() != null && AppState.userInfo.getUserId() != null) {
            if (!FileUtils.loadRoundAvatar(headImage, AppState.userInfo.getAccount())) {
                headImage.setImageResource(R.drawable.ls_jkez_pic_personal_head);
            }
        }
        // User info is fetched again on every resume, and PageLoadCallback2 handles the result.
        LoginInfoStore loginInfoStore = new LoginInfoStore(this);
        loginInfoStore.fetchUserInfo(new PageLoadCallback2(this));
    }
}
