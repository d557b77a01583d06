/*
 * Handles the server reply to a password change, and both callbacks dismiss the loading dialog. On
 * code "200" the new password and the current user are saved and the screen closes; on "600" or a
 * connection error a failure toast is shown.
 */
package com.ralvalix.jkezt;

import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.ConnectUtils;

final class ChangePwdCallback implements ConnectListener {
    final ChangePwd changePwd;

    /**
     * The new password as typed, saved together with newPasswordHash when the change succeeds.
     */
    final String newPassword;

    final String newPasswordHash;

    ChangePwdCallback(ChangePwd changePwd, String newPassword, String newPasswordHash) {
        this.changePwd = changePwd;
        this.newPassword = newPassword;
        this.newPasswordHash = newPasswordHash;
    }

    @Override
    public void onError(ConnectUtils.ConnectStatus status, Exception e) {
        Toast.makeText(this.changePwd.getActivity(), "密码修改失败", Toast.LENGTH_SHORT).show();
        this.changePwd.loadingDialog.dismissProgress();
    }

    @Override
    public void onFinish(ConnectUtils.ConnectStatus status, ResponseData data) {
        this.changePwd.loadingDialog.dismissProgress();
        // Codes other than "200" and "600", including a null code, only dismiss the dialog,
        // because the literals are the receivers of equals.
        String code = data.getCode();
        if ("200".equals(code)) {
            Toast.makeText(this.changePwd.getActivity(), "密码修改成功", Toast.LENGTH_SHORT).show();
            // The password is saved first, then AppState.userInfo, and only after both does the
            // activity finish.
            ChangePwd.savePassword(this.changePwd, newPassword, newPasswordHash);
            ChangePwd.saveAccount(this.changePwd, AppState.userInfo);
            this.changePwd.getActivity().finish();
            AnimationHelper.slideInFromLeft(this.changePwd.getActivity());
        } else if ("600".equals(code)) {
            Toast.makeText(this.changePwd.getActivity(), "密码修改失败", Toast.LENGTH_SHORT).show();
        }
    }
}
