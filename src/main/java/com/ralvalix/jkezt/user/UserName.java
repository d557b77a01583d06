/*
 * Edits the user's name. start launches it for a result with the current name. A text watcher
 * holding the activity observes edits, and the back and save buttons go to their own listener
 * objects. uploadName sends the value through UserInfoUploader, tagged as the name field. Page
 * views are reported to the analytics SDK while the screen is visible.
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

public class UserName extends Activity {
    public static String EXTRA_KEY = "UserName";
    EditText nameEdit;

    static int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_user_name);
        nameEdit = (EditText)findViewById(R.id.et_name);
        String name = this.getIntent().getExtras().getString(EXTRA_KEY);
        nameEdit.setText(name);
        // The watcher is added after setText, so filling in the initial name does not trigger it.
        nameEdit.addTextChangedListener(new UserNameTextWatcher(this));
        // The name is null when the extra was absent; the cursor moves to the end only when there
        // is text.
        if(name!=null){
            nameEdit.setSelection(name.length());
        }
        ((TextView)findViewById(R.id.tv_cancel)).setOnClickListener(new UserNameBackListener(this));
        ((TextView)findViewById(R.id.tv_sure)).setOnClickListener(new UserNameSaveListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageEnd("UserName");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageStart("UserName");
            MobclickAgent.onResume(this);
        }
    }

    /*静态启动方法*/
    public static void start(Context context,String str,int requestCodeNow)
    {
        Intent intent=new Intent(context,UserName.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY, str);
        // Results come back to the caller under request code 2; the context must be an Activity.
        requestCode = 2;
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent,requestCode);
        AnimationHelper.slideInFromRight(context);
    }

    /*上传姓名*/
    static void uploadName(UserName activity, String name) throws UnsupportedEncodingException {
        new UserInfoUploader().saveUserInfo(activity, name, UserInfoListModel.USERINFOFLAG.FLAG_NAME, new UserNameUploadCallback(activity));
    }

}
