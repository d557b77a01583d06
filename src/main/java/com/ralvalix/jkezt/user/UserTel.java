/*
 * Edits the user's telephone number. start launches it for a result with the current number as an
 * extra, and the edit box shows it with the cursor at the end. The back and save buttons go to
 * listener objects holding the activity. uploadTel sends the text through UserInfoUploader, tagged
 * as the telephone field, with a callback bound to the activity. Page views are reported to the
 * analytics SDK while visible.
 */
package com.ralvalix.jkezt.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.UserInfoListModel;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;

public class UserTel extends Activity {
    public static String EXTRA_KEY = "UserTel";
    /**
     * Static and set to 10 by start; every instance shares it.
     */
    static int requestCode;
    EditText telEdit;
            @Override
        protected void onCreate(Bundle savedInstanceState)

        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ls_jkez_user_tel);
            telEdit = (EditText)findViewById(R.id.et_tel);
            // start puts this bundle; without extras getExtras returns null and this line fails.
            String value = this.getIntent().getExtras().getString(EXTRA_KEY);
            telEdit.setText(value);
            if(value!=null){
                telEdit.setSelection(value.length());
            }
        ((TextView)findViewById(R.id.tv_cancel)).setOnClickListener(new UserTelBackListener(this));
        ((TextView)findViewById(R.id.tv_sure)).setOnClickListener(new UserTelSaveListener(this));
        }

    @Override
    public void onPause() {
        super.onPause();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageEnd("UserTel");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageStart("UserTel");
            MobclickAgent.onResume(this);
        }
    }

    /**
     * 静态的启动方法，其中封装的intent的构建，startActivity，activity切换动画
     *
     * @param context
     */
    public static void start(Context context,String str,int requestCodeNow)
        {
            Intent intent=new Intent(context,UserTel.class);
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_KEY, str);
            // Both requestCode and the launch use 10, so results reach the caller under that code;
            // the context must be an Activity.
            requestCode = 10;
            intent.putExtras(bundle);
            ((Activity)context).startActivityForResult(intent, 10);
            AnimationHelper.slideInFromRight(context);
    }

    /*上传电话号码*/
    static void uploadTel(UserTel activity, String tel) throws UnsupportedEncodingException {
        new UserInfoUploader().saveUserInfo(activity, tel, UserInfoListModel.USERINFOFLAG.FLAG_TEL, new UserTelUploadCallback(activity));
    }
}
