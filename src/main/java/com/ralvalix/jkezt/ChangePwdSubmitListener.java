/*
 * Validates the change-password form and submits it. Checks run in order: all three fields filled,
 * the uppercased MD5 of the typed old password matching the stored one, new and confirm equal, and
 * a network present. The first failure shows a toast; if all pass, ChangePwd.submitPassword gets
 * the new password and its hash.
 */
package com.ralvalix.jkezt;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.Md5Utils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

final class ChangePwdSubmitListener implements View.OnClickListener {
    final ChangePwd changePwd;

    ChangePwdSubmitListener(ChangePwd changePwd) {
        this.changePwd = changePwd;
    }

    @Override
    public final void onClick(View v) {
        String oldPwd = this.changePwd.oldPwdEdit.getText().toString();
        String newPwd = this.changePwd.newPwdEdit.getText().toString();
        String confirmPwd = this.changePwd.confirmPwdEdit.getText().toString();
        // Hashes are computed before validation, so they are produced even for empty fields that
        // are then rejected.
        String md5OldPwd = Md5Utils.md5(oldPwd).toUpperCase();
        String md5NewPwd = Md5Utils.md5(newPwd).toUpperCase();
        if (NumberUtils.isEmpty(oldPwd) || NumberUtils.isEmpty(newPwd) || NumberUtils.isEmpty(confirmPwd)) {
            Toast.makeText(this.changePwd.getActivity(), "密码都不能为空", Toast.LENGTH_SHORT).show();
        } else if (AppState.userInfo.getPassword() != null && !AppState.userInfo.getPassword().equals(md5OldPwd)) {
            Toast.makeText(this.changePwd.getActivity(), "输入的旧密码有错误", Toast.LENGTH_SHORT).show();
        } else if (!newPwd.equals(confirmPwd)) {
            Toast.makeText(this.changePwd.getActivity(), "输入的新密码不相同", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isNetworkConnected(this.changePwd.getActivity())) {
            ChangePwd.submitPassword(this.changePwd, newPwd, md5NewPwd);
        } else {
            Toast.makeText(this.changePwd.getActivity(), "请连接网络进行操作", Toast.LENGTH_SHORT).show();
        }
    }
}
