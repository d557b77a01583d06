/*
 * Shows an edit box prefilled with the email passed in the launching intent and wires the cancel
 * and confirm buttons to listener objects that hold this activity. It reports page views to the
 * analytics SDK while visible. uploadEmail hands the entered text to UserInfoUploader, tagged as
 * the email field, with a callback bound to the same activity.
 */
package com.ralvalix.jkezt.user;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.UserInfoListModel;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;

public class UserEmail extends Activity {
    public static String EXTRA_KEY = "UserEmail";
    EditText emailEdit;

    static int requestCode;

    /*上传邮箱*/
    static void uploadEmail(UserEmail activity, String email) throws UnsupportedEncodingException {
        new UserInfoUploader().saveUserInfo(activity, email, UserInfoListModel.USERINFOFLAG.FLAG_EMAIL, new UserEmailUploadCallback(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_user_email);
        emailEdit = (EditText)findViewById(R.id.et_email);
        // The launching intent must carry an extras bundle, or getExtras returns null here.
        String value = this.getIntent().getExtras().getString(EXTRA_KEY);
        emailEdit.setText(value);
        // A missing key gives null; otherwise the cursor goes after the last character.
        if(value!=null){
            emailEdit.setSelection(value.length());
        }
        ((TextView)findViewById(R.id.tv_cancel)).setOnClickListener(new UserEmailCloseListener(this));
        ((TextView)findViewById(R.id.tv_sure)).setOnClickListener(new UserEmailSubmitListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageEnd("UserEmail");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageStart("UserEmail");
            MobclickAgent.onResume(this);
        }
    }
}
