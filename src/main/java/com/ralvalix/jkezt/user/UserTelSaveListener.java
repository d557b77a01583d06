/*
 * Validates the trimmed phone number from the UserTel screen, returns it under UserTel.EXTRA_KEY,
 * closes the screen and uploads the number. Checks run in this order: number rejected, same as the
 * stored number, and no network. Each failure shows a toast and stops.
 */
package com.ralvalix.jkezt.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.io.UnsupportedEncodingException;

final class UserTelSaveListener implements View.OnClickListener {
    final UserTel telPage;

    UserTelSaveListener(UserTel paramUserTel) {
        this.telPage = paramUserTel;
    }

    @Override
    public final void onClick(View paramView) {
        String tel = this.telPage.telEdit.getText().toString().trim();
        // The number is rejected when it is empty, or when it is non-empty, shorter than 3
        // characters, accepted by isNumeric and accepted by isValidPrefix. Any number of 3 or more
        // characters passes this check.
        if (tel.equals("") || ((!NumberUtils.isEmpty(tel)) && (tel.length() < 3) && (NumberUtils.isNumeric(tel)) && (NumberUtils.isValidPrefix(tel)))) {
            Toast.makeText(this.telPage, "请输入有效号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // A null stored number never matches, so any number that passed the first check gets
        // through here.
        if ((AppState.userInfo.getTel() != null) && (AppState.userInfo.getTel().equals(tel))) {
            Toast.makeText(this.telPage, "请修改家庭电话", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils.isNetworkConnected(this.telPage)) {
            Toast.makeText(this.telPage, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
        } else {
            Bundle localBundle = new Bundle();
            localBundle.putString(UserTel.EXTRA_KEY, tel);
            // The result is set before finish() so that the caller receives it. The upload starts
            // after the screen is already closing.
            this.telPage.setResult(UserTel.requestCode, this.telPage.getIntent().putExtras(localBundle));
            this.telPage.finish();
            AnimationHelper.slideInFromLeft(this.telPage);
            try {
                UserTel.uploadTel(this.telPage, tel);
                return;
            } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
                ThrowableExtension.printStackTrace(localUnsupportedEncodingException);
            }
        }
    }
}
