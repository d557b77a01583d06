/*
 * Edits the ID card number by reusing the telephone layout and changing its title and hint at
 * runtime. start launches it for a result with the current value as an extra, and the buttons go
 * to listener objects holding the activity. uploadIdentity sends the text through
 * UserInfoUploader, tagged as the identity field, with a callback bound to the activity.
 */
package com.ralvalix.jkezt.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.UserInfoListModel;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;

public class UserIdentity extends Activity {
    static int requestCode;

    EditText identityEdit;
    private TextView titleView;
    public static String EXTRA_KEY = "UserIdentity";

    @Override
    protected void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_user_tel);
        titleView = (TextView)findViewById(R.id.tv_title);
        // The edit box keeps its et_tel id because the layout is shared with UserTel.
        identityEdit = (EditText)findViewById(R.id.et_tel);
        // start supplies this extras bundle; a launch without one fails here.
        String value = this.getIntent().getExtras().getString(EXTRA_KEY);
        titleView.setText("身份证号码");
        identityEdit.setHint("请输入身份证号码");
        identityEdit.setText(value);
        if(value!=null){
            identityEdit.setSelection(value.length());
        }
        // Replaces the input type set by the layout, so the keyboard follows this visible-password
        // variation instead.
        identityEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        ((TextView)findViewById(R.id.tv_cancel)).setOnClickListener(new UserIdentityCloseListener(this));
        ((TextView)findViewById(R.id.tv_sure)).setOnClickListener(new UserIdentitySubmitListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageEnd("UserIdentity");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageStart("UserIdentity");
            MobclickAgent.onResume(this);
        }
    }

    /**
     * 静态的启动方法，其中封装的intent的构建，startActivity，activity切换动画
     *
     * @param context
     */
    public static void start(Context context, String str,int requestCodeNow) {
        Intent intent = new Intent(context, UserIdentity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY, str);
        // The code is fixed at 11 whatever value is passed in; the context must be an Activity to
        // start for a result.
        requestCode = 11;
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, requestCode);
        AnimationHelper.slideInFromRight(context);
    }

    /*上传身份证号码*/
    static void uploadIdentity(UserIdentity activity, String identity) throws UnsupportedEncodingException {
        new UserInfoUploader().saveUserInfo(activity, identity, UserInfoListModel.USERINFOFLAG.FLAG_IDENTITY, new IdentityUploadCallback(activity));
    }
}
