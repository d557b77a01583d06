/*
 * Validates the age typed on the UserAge screen, returns it to the caller as an activity result,
 * closes the screen and starts the upload. Checks run in this order: empty text, unchanged from
 * AppState.userInfo, outside 5 to 120, and no network. The first failing check shows a toast and
 * nothing is returned.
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

final class UserAgeSaveListener implements View.OnClickListener {
    final UserAge userAge;

    UserAgeSaveListener(UserAge paramUserAge) {
        this.userAge = paramUserAge;
    }

    @Override
    public final void onClick(View paramView) {
        String ageString = this.userAge.ageEdit.getText().toString();
        if (NumberUtils.isEmpty(ageString)) {
            Toast.makeText(this.userAge, "请输入有效年龄", Toast.LENGTH_SHORT).show();
            return;
        } else if (("" + AppState.userInfo.getAge()).equals(ageString)) {
            Toast.makeText(this.userAge, "请修改年龄", Toast.LENGTH_SHORT).show();
            return;
        }
        int i = NumberUtils.parseInt(ageString);
        // Both bounds are inclusive: 5 and 120 pass, while 4 and 121 show the range toast.
        if ((i < 5) || (i > 120)) {
            Toast.makeText(this.userAge, "请输入有效范围内的年", Toast.LENGTH_SHORT).show();
        } else if (!NetworkUtils.isNetworkConnected(this.userAge)) {
            Toast.makeText(this.userAge, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
        } else {
            Bundle localBundle = new Bundle();
            localBundle.putString(UserAge.EXTRA_KEY, ageString);
            // The result is set before finish() so that the caller receives the age under
            // UserAge.EXTRA_KEY. The upload starts only after the screen is already closing.
            this.userAge.setResult(UserAge.resultCode, this.userAge.getIntent().putExtras(localBundle));
            this.userAge.finish();
            AnimationHelper.slideInFromLeft(this.userAge);
            try {
                UserAge.uploadAge(this.userAge, ageString);
                return;
            } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
                ThrowableExtension.printStackTrace(localUnsupportedEncodingException);
            }
        }
    }
}
