/*
 * Validates the trimmed name from the UserName screen, returns it to the caller through the intent
 * extras, closes the screen and uploads the name. Checks run in this order: empty, same as the
 * stored name, no network, and longer than 11 characters. Each failure shows a message and stops
 * before any result is set.
 */
package com.ralvalix.jkezt.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.io.UnsupportedEncodingException;

final class UserNameSaveListener implements View.OnClickListener {
    final UserName userName;

    UserNameSaveListener(UserName paramUserName) {
        this.userName = paramUserName;
    }

    @Override
    public final void onClick(View paramView) {
        // Because the name is trimmed, it is compared, returned and uploaded without its
        // surrounding spaces.
        String name = this.userName.nameEdit.getText().toString().trim();
        if (NumberUtils.isEmpty(name)) {
            Toast.makeText(this.userName, "姓名不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // A null stored name never matches, so any non-empty name passes this check.
            if ((AppState.userInfo.getName() != null) && (AppState.userInfo.getName().equals(name))) {
                Toast.makeText(this.userName, "请修改姓名", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!NetworkUtils.isNetworkConnected(this.userName)) {
                Toast.makeText(this.userName, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
                return;
            } else if (name.length() > 11) {
                LoadingDialog.showToastText(this.userName, "名字过长，请重新设置");
                return;
            }
            Bundle localBundle = new Bundle();
            localBundle.putString(UserName.EXTRA_KEY, name);
            // The value passed as the result code is UserName.requestCode, and the name travels
            // under UserName.EXTRA_KEY.
            this.userName.setResult(UserName.requestCode, this.userName.getIntent().putExtras(localBundle));
            this.userName.finish();
            AnimationHelper.slideInFromLeft(this.userName);
            try {
                UserName.uploadName(this.userName, name);
                return;
            } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
                ThrowableExtension.printStackTrace(localUnsupportedEncodingException);
            }
        }
    }
}
