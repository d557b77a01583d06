/*
 * Reports the outcome of an upload from the main page as toasts; it only informs the user and
 * changes no data.
 */
package com.ralvalix.jkezt.health.spo2h;

import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.LoadingDialog;

import java.util.List;

/**
 * 上传结果回调监听器。根据网络请求的连接状态码显示成功/失败Toast。
 */
final class UploadResultCallback implements Spo2hCallback {

    /** 所属的血氧主页面实例 */
    final BloodOxygenMain main;

    /**
     * 构造监听器
     *
     * @param bloodOxygenMain 所属的血氧主页面实例
     */
    UploadResultCallback(BloodOxygenMain bloodOxygenMain) {
        super();
        main = bloodOxygenMain;
    }

    /**
     * 上传成功时提示。
     */
    @Override
    public final void onDataLoaded(List list, SPO2HData data) {
        LoadingDialog.showToastText(main, "上传成功！");
    }

    /**
     * 请求连接异常时展示失败提示。
     *
     * @param connectstate 连接状态码
     */
    @Override
    public void onConnectFailed(ConnectUtils.CONNECTSTATE connectstate) {
        // CONNECT_601 gets the device-mismatch text, while CONNECT_600 and CONNECT_ERROR share the
        // generic failure text.
        if (connectstate == ConnectUtils.CONNECTSTATE.CONNECT_601) {
            LoadingDialog.showToastText(main, "上传失败,不是我们的设备");
        } else {
            LoadingDialog.showToastText(main, "上传失败！");
        }
    }
}
