/*
 * Validates the ChangePwd form on submit and, if it passes and the network is up, posts the new
 * MD5 password to the server. A loading dialog shows while UpdatePwdCallback waits for the reply.
 * Checks run in order and only the first failure is toasted.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DeviceInfo;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.Md5Utils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

// 修改密码
final class ChangePwdSubmitListener implements View.OnClickListener {
    final ChangePwd changePwd;

    ChangePwdSubmitListener(ChangePwd changePwd) {
        this.changePwd = changePwd;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public final void onClick(View view) {

        String oldPwd = changePwd.oldPwdInput.getText().toString();
        String newPwd = changePwd.newPwdInput.getText().toString();
        String confirmPwd = changePwd.confirmPwdInput.getText().toString();

        // Both hashes are uppercased; the old one is compared with the stored password below and
        // the new one is what gets sent.
        String defaultpwd = Md5Utils.md5(oldPwd).toUpperCase();
        // 旧密码通过md5加密处理一下

        String md5Newpwd = Md5Utils.md5(newPwd).toUpperCase();
        // 新密码通过md5加密处理一下

        // 检测密码有效性
        if (NumberUtils.isEmpty(oldPwd) || NumberUtils.isEmpty(newPwd) || NumberUtils.isEmpty(confirmPwd)) {
            Toast.makeText(changePwd, "密码都不能为空", Toast.LENGTH_SHORT).show();
        }
        // 检测输入旧密码是否正确
        else if (AppState.userInfo.getPassword() != null && !AppState.userInfo.getPassword().equals(defaultpwd)) {
            Toast.makeText(changePwd, "输入的旧密码有错误", Toast.LENGTH_SHORT).show();
        }
        // 检测新密码输入是否有效性
        else if (!newPwd.equals(confirmPwd)) {
            Toast.makeText(changePwd, "输入的新密码不相同", Toast.LENGTH_SHORT).show();
        }
        // 参数输入正常，开始网络连接
        else {
            // 检查网络是否可用
            if (!NetworkUtils.isNetworkConnected(changePwd)) {
                Toast.makeText(changePwd, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
            } else {
                // The dialog is created once and reused on later taps.
                if (changePwd.loadingDialog == null) {
                    changePwd.loadingDialog = new LoadingDialog();
                }
                changePwd.loadingDialog.showProgress(changePwd, "正在加载");
                DeviceInfo deviceInfo = new DeviceInfo(changePwd);
                String url = "http://" + AppState.serverHost
                    + ":80/jkezapp/upuserinfo";
                StringBuilder sb = new StringBuilder();
                sb.append("id=").append(AppState.userInfo.getUserId());
                sb.append("&psd=").append(md5Newpwd);
                // The location area code and cell id come from DeviceInfo and are sent with the
                // request.
                sb.append("&lac=").append("" + deviceInfo.getLocationAreaCode());
                sb.append("&cid=").append("" + deviceInfo.getCellId());
                new StringBuilder("URL:").append(url).append("?").append(sb.toString());
                RequestParams rp = new RequestParams();
                rp.setListKeys(new String[]{"data"});
                rp.setResultKey("success");
                // The callback gets both the plain and the MD5 new password, the same pair that
                // ChangePwd.savePassword takes.
                ConnectUtils.postModelAsync(url, sb.toString(), rp, new UpdatePwdCallback(changePwd, newPwd, md5Newpwd));
            }
        }
    }
}
