/*
 * Wraps the uric-acid server calls and local preferences: a value classifier, a paged history
 * fetch, two upload variants and a stored boolean flag. Each network method builds a form-encoded
 * body from AppState.serverHost and the current AppState.userInfo, so userInfo must be set before
 * any of them runs. It then tells RequestParams which JSON list key, field names and result key to
 * read, and hands everything to ConnectUtils.postModelAsync with a callback object that later
 * receives the parsed result. fetchUaPage checks connectivity first and reports CONNECT_ERROR
 * through the listener instead of sending. The two preference accessors share one lazily created
 * static SharedPreferences handle.
 */
package com.ralvalix.jkezt.health.ua;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralvalix.jkezt.calc.AppFileKeys;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.UaDao;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.DeviceInfo;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 * 尿酸数据接口
 */
public final class UaDataApi {

    /** 日志 */
    private static String logTag = "UaAdapter";

    /**
     * 判断尿酸值所在区间：[0,0.18)为1，[0.18,1.19)为2，不小于1.19为3，其余为0
     *
     * @param uaValue 尿酸值
     * @return 标志
     */
    public static int classifyUaLevel(float uaValue){
        // Stays 0 for negative input and for NaN, since every comparison with NaN is false; e.g.
        // 0.1 gives 1, 0.5 gives 2, 1.19 gives 3, -0.2 gives 0.
        int flag = 0;
        if (uaValue >= 0 && uaValue < 0.18f){
            flag = 1;
        }
        else if (uaValue >= 0.18 && uaValue < 1.19f){
            flag = 2;
        }
        else if (uaValue >= 1.19f){
            flag = 3;
        }
        return flag;
    }

    /**
     * 从服务器分页获取UA数据
     *
     * @param ctx 上下文
     * @param page 页码
     * @param createTime 创建时间
     * @param callback 回调函数
     */
    public static void fetchUaPage(Context ctx, int page, String createTime, final UaResultListener callback){
        // With no connection no request is sent and only the state callback fires; a null callback
        // makes the whole call a no-op.
        if (!NetworkUtils.isNetworkConnected(ctx)){
            if (callback != null) {
                callback.notifyState(CONNECTSTATE.CONNECT_ERROR);
            }
        }
        else{
            // The host is read from AppState on every call, so a changed serverHost is used by the
            // next request.
            String url = "http://" + AppState.serverHost + ":80" + "/jkezapp/findPageList";
            StringBuilder params = new StringBuilder();
            params.append("userId=").append(AppState.userInfo.getUserId());
            params.append("&type=").append("5");
            params.append("&page=").append(page);
            // Page size is fixed at 20, which UaTread.onLoadMore relies on when it divides its
            // record count by 20 to get the next page number.
            params.append("&size=").append("20");
            // createTime is sent only when non-null; UaTread passes null for the first page.
            if (createTime != null){
                params.append("&createTime=").append(createTime);
            }

            new StringBuilder("URL:").append(url).append("?").append(params.toString());
            RequestParams fields = new RequestParams();
            // Records are read from the "item" list, each parsed into id, ua and createTime, with
            // "success" as the result key.
            fields.setListKeys(new String[]{"item"});
            fields.setFieldNames(new String[]{"id", "ua", "createTime"});
            fields.setResultKey("success");
            // The request completes asynchronously, so the listener is called after this method
            // has returned; UaDataLoadCallback carries the page number along with the listener.
            ConnectUtils.postModelAsync(url, params.toString(), fields, new UaDataLoadCallback(ctx, page, callback));
        }
    }

    /**
     * 将尿酸数据保存到本地数据库
     *
     * @param ctx 上下文
     * @param data 数据
     */
    static void persistData(Context ctx, UaData data) {
        // A new DAO is opened for this single insert and closed right after, so no database handle
        // is kept between calls.
        UaDao dao = new UaDao(ctx);
        dao.open();
        dao.insert(data);
        dao.close();
    }

    /**
     * 向服务器上传尿酸数据
     *
     * @param ctx 上下文
     * @param data 数据
     * @param btDevice 蓝牙设备
     * @param callback 回调函数
     */
    public static void uploadUaDataWithDevice(final Context ctx, UaData data, BluetoothDevice btDevice, final UaResultListener callback){
        DeviceInfo devInfo = new DeviceInfo(ctx);
        String url = "http://" + AppState.serverHost + ":80" + "/jkezapp/uploadUaData";
        StringBuilder params = new StringBuilder();
        params.append("userid=").append(AppState.userInfo.getUserId());

        String imei = devInfo.getDeviceId();
        // An unavailable device id is sent as "NO" rather than as the text "null".
        imei = imei == null ? "NO" : imei;
        params.append("&imei=").append(imei);

        String imsi = devInfo.getSubscriberId();
        // Without a subscriber id the user's account name is sent in its place.
        imsi = imsi == null ? AppState.userInfo.getAccount() : imsi;
        params.append("&imsi=").append(imsi);
        // The result string is scaled by 100 and rounded to a whole number, e.g. "0.42" becomes
        // 42.
        params.append("&ua=").append(Math.round(100.0f * NumberUtils.parseFloat(data.getResult())));
        params.append("&vs=LS_JKEZ_0337_2.5");
        params.append("&cmid=03");
        params.append("&csid=37");
        params.append("&lac=").append(devInfo.getLocationAreaCode());
        params.append("&cid=").append(devInfo.getCellId());
        params.append("&msgType=").append(data.getMsgType() + "");
        params.append("&voiceType=").append(data.getVoiceType() + "");
        params.append("&facilityType=").append(data.getFacilityType() + "");
        params.append("&factory=").append(data.getFactory() + "");
        params.append("&facilityModel=").append(data.getFacilityModel());
        // btDevice must be non-null, because its name and address are read here.
        params.append("&btname=").append(btDevice.getName());
        params.append("&btaddr=").append(btDevice.getAddress());

        new StringBuilder("URL:").append(url).append("?").append(params.toString());
        RequestParams fields = new RequestParams();
        fields.setListKeys(new String[]{"uaData"});
        fields.setFieldNames(new String[]{"createTime", "id"});
        fields.setResultKey("success");
        // SaveCallback receives the record, the context and the listener, which it needs to handle
        // the server's answer for this record.
        ConnectUtils.postModelAsync(url, params.toString(), fields, new SaveCallback(data, ctx, callback));
    }

    /**
     * 向服务器上传尿酸数据(未使用外部设备时)
     *
     * @param ctx 上下文
     * @param data 数据
     * @param callback 回调函数
     */
    public static void uploadUaDataNoDevice(final Context ctx, final UaData data, UaResultListener callback){
        DeviceInfo devInfo = new DeviceInfo(ctx);
        String url = "http://" + AppState.serverHost + ":80" + "/jkezapp/uploadUaData";
        StringBuilder params = new StringBuilder();
        params.append("userid=").append(AppState.userInfo.getUserId());

        String imei = devInfo.getDeviceId();
        imei = imei == null ? "NO" : imei;
        params.append("&imei=").append(imei);

        String imsi = devInfo.getSubscriberId();
        imsi = imsi == null ? AppState.userInfo.getAccount() : imsi;
        params.append("&imsi=").append(imsi);
        params.append("&ua=").append(Math.round(100.0f * NumberUtils.parseFloat(data.getResult())));
        // Unlike the device variant, this body carries the measure time as createtime and leaves
        // out the facility and Bluetooth fields.
        params.append("&createtime=").append(data.getMeasureTime());
        params.append("&vs=LS_JKEZ_0337_2.5");
        params.append("&cmid=03");
        params.append("&csid=37");
        params.append("&lac=").append(devInfo.getLocationAreaCode());
        params.append("&cid=").append(devInfo.getCellId());

        new StringBuilder("URL:").append(url).append("?").append(params.toString());
        RequestParams fields = new RequestParams();
        fields.setListKeys(new String[]{"uaData"});
        fields.setFieldNames(new String[]{"createTime", "id"});
        fields.setResultKey("success");
        ConnectUtils.postModelAsync(url, params.toString(), fields, new FetchCallback(callback, data, ctx));
    }

    /**
     * Created on first use by either accessor from that caller's context; later calls reuse it and
     * ignore their ctx.
     */
    private static SharedPreferences prefs;

    /**
     * 保存尿酸时间选择标志
     *
     * @param ctx 上下文
     * @param flag 标志
     */
    public static void setTimeChoiceFlag(Context ctx, boolean flag)
    {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(AppFileKeys.equFileKey,
                    Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = prefs.edit();
        flag = false;
        editor.putBoolean("bUaTimeChoiceFlag", flag);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * 读取尿酸时间选择标志
     *
     * @param ctx 上下文
     * @return 标志
     */
    public static boolean getTimeChoiceFlag(Context ctx)
    {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(AppFileKeys.equFileKey,
                    Context.MODE_PRIVATE);
        }

        // Returns false when the key was never stored.
        boolean flag = prefs.getBoolean("bUaTimeChoiceFlag", false);
        return flag;
    }
}
