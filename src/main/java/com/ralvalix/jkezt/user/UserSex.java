/*
 * Lets the user pick male or female from a sheet that slides in from the bottom. submitSex takes
 * the chosen code and acts only when a network is available. It returns the code to the caller as
 * an int extra, closes the screen and then uploads the value as text, tagged as the sex field.
 * Page views are reported to the analytics SDK while visible.
 */
package com.ralvalix.jkezt.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.UserInfoListModel;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;

public class UserSex extends Activity {

    public static String EXTRA_KEY = "UserSex";

    /**
     * start sets this to 3 and submitSex uses it as the result code, so the caller sees 3 as both
     * the request code and the result code.
     */
    static int resultCode;
    @Override
    protected void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_user_sex);
        ((TextView)findViewById(R.id.tv_man)).setOnClickListener(new UserSexMaleListener(this));
        ((TextView)findViewById(R.id.tv_woman)).setOnClickListener(new UserSexFemaleListener(this));
        ((TextView)findViewById(R.id.cancel)).setOnClickListener(new UserSexBackListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageEnd("UserSex");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageStart("UserSex");
            MobclickAgent.onResume(this);
        }
    }

    /**
     * 静态的启动方法，其中封装的intent的构建，startActivity，activity切换动画
     *
     * @param context
     */
    public static void start(Context context,int requestCodeNow)
    {
        Intent intent=new Intent(context,UserSex.class);
        resultCode=3;
        ((Activity)context).startActivityForResult(intent, 3);
        AnimationHelper.slideInFromBottom(context);

    }

    /*返回所选性别并上传*/
    static void submitSex(UserSex activity, int sex)
    {
        // When offline the screen stays open with a toast, and nothing is returned or sent.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_KEY, sex);
            // The result is set before finish so that the caller receives it; the launching intent
            // is reused to carry the extra.
            activity.setResult(resultCode, activity.getIntent().putExtras(bundle));
            activity.finish();
            AnimationHelper.slideInFromUp(activity);
            try {
                // The int is sent as text, so 1 becomes "1"; an encoding failure is only printed.
                new UserInfoUploader().saveUserInfo(activity, "" + sex, UserInfoListModel.USERINFOFLAG.FLAG_SEX, new UserSexUploadCallback(activity));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

}
