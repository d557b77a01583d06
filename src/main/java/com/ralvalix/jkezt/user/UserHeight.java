/*
 * Edits the user's height. start opens this screen with the current value, and the edit box shows
 * it with the cursor at the end. The cancel and confirm buttons go to listener objects holding the
 * activity. uploadHeight sends the text through UserInfoUploader, tagged as the height field. Page
 * views are reported to the analytics SDK under the same name as the extra key.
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

public class UserHeight extends Activity {
    public static String EXTRA_KEY = "HumanInputValue";
    /**
     * Static, so every instance shares it; start writes it before launching.
     */
    static int requestCode;
    EditText heightEdit;
            @Override
        protected void onCreate(Bundle savedInstanceState)

        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ls_jkez_user_height);
            heightEdit = (EditText)findViewById(R.id.et_height);
            // Relies on start having put the extras bundle; a launch without extras fails here.
            String value = this.getIntent().getExtras().getString(EXTRA_KEY);
            heightEdit.setText(value);
            if(value!=null){
                heightEdit.setSelection(value.length());
            }
        ((TextView)findViewById(R.id.tv_cancel)).setOnClickListener(new UserHeightCloseListener(this));
        ((TextView)findViewById(R.id.tv_sure)).setOnClickListener(new UserHeightSubmitListener(this));
        }

    @Override
    public void onPause() {
        super.onPause();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageEnd("HumanInputValue");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageStart("HumanInputValue");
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
        // The caller always receives the result under request code 5, which is stored in
        // requestCode first. The context must be an Activity for the cast below.
        Intent intent=new Intent(context,UserHeight.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY, str);//输入
        requestCode = 5;
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, requestCode);
        AnimationHelper.slideInFromRight(context);
    }

    /*上传身高*/
    static void uploadHeight(UserHeight activity, String height) throws UnsupportedEncodingException {
        new UserInfoUploader().saveUserInfo(activity, height, UserInfoListModel.USERINFOFLAG.FLAG_HEIGHT, new UserHeightUploadCallback(activity));
    }

}
