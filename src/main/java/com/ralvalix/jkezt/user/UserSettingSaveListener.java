/*
 * Validates the height, age and sex entered on the UserSetting screen. It saves them both to the
 * login SharedPreferences file and to AppState.userInfo, then finishes the screen through
 * UserSetting.finishSetting. The values are uploaded only when the device is online and a password
 * is known. Height is checked before age, and the first invalid field shows a toast with nothing
 * stored. The local save does not depend on the network, so it still happens when the upload is
 * skipped.
 */
package com.ralvalix.jkezt.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralvalix.jkezt.calc.AppFileKeys;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.io.UnsupportedEncodingException;

final class UserSettingSaveListener implements View.OnClickListener {
    final UserSetting setting;

    UserSettingSaveListener(UserSetting paramUserSetting) {
        this.setting = paramUserSetting;
    }

    @Override
    public final void onClick(View paramView) {
        String heightString = this.setting.heightEdit.getText().toString();
        if (NumberUtils.isEmpty(heightString)) {
            Toast.makeText(this.setting, "请输入有效身高", Toast.LENGTH_SHORT).show();
        } else {
            int i = NumberUtils.parseInt(heightString);
            // Both bounds are inclusive: 100 and 230 pass, while 99 and 231 show the range toast.
            if ((i < 100) || (i > 230)) {
                Toast.makeText(this.setting, "请输入100~~230内的身高", Toast.LENGTH_SHORT).show();
            } else {
                String ageString = this.setting.ageEdit.getText().toString();
                if (NumberUtils.isEmpty(ageString)) {
                    Toast.makeText(this.setting, "请输入有效年龄", Toast.LENGTH_SHORT).show();
                } else {
                    int j = NumberUtils.parseInt(ageString);
                    // Ages 5 through 120 pass; 4 or 121 show the range toast.
                    if ((j < 5) || (j > 120)) {
                        Toast.makeText(this.setting, "请输入5~~120内的年龄", Toast.LENGTH_SHORT).show();
                    } else {
                        // Store the settings locally and in the shared user state
                        Context context = this.setting;
                        // The sex int is turned into a string so it can be parsed like the text
                        // fields and passed as text to the upload.
                        String sexString = "" + this.setting.sex;
                        SharedPreferences.Editor editor = context.getSharedPreferences(AppFileKeys.loginKey, Context.MODE_PRIVATE).edit();
                        editor.putInt(UserInfo2.KEY_SEX, NumberUtils.parseInt(sexString));
                        editor.putInt(UserInfo2.KEY_HEIGHT, NumberUtils.parseInt(heightString));
                        editor.putInt(UserInfo2.KEY_AGE, NumberUtils.parseInt(ageString));
                        AppState.userInfo.setSex(NumberUtils.parseInt(sexString));
                        AppState.userInfo.setHeight(NumberUtils.parseInt(heightString));
                        AppState.userInfo.setAge(NumberUtils.parseInt(ageString));
                        // commit() writes the preferences synchronously, so the values are stored
                        // before finishSetting closes the screen.
                        editor.commit();
                        UserSetting.finishSetting(this.setting);
                        // A null password skips the upload and leaves only the local save in
                        // place.
                        if ((NetworkUtils.isNetworkConnected(this.setting)) && (AppState.userInfo.getPassword() != null)) {
                            try {
                                UserSetting.uploadUserInfo(this.setting, heightString, "" + this.setting.sex, ageString);
                            } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
                                ThrowableExtension.printStackTrace(localUnsupportedEncodingException);
                            }
                        }
                    }
                }
            }
        }
    }
}
