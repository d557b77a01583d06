/*
 * Sends the user's body measurement requests to the app server and reports results through
 * HumanDataCallback. Each method builds a parameter string from AppState, sets RequestParams that
 * tell the parser which list key, field names and success key to read, and passes both to
 * ConnectUtils.postModelAsync with a method-specific callback. loadPageList and loadMonthList
 * fetch records, uploadData and uploadBluetoothData send one measurement, and saveLocal writes one
 * record through HumanScaleDao. AppState.userInfo must be set before any request method runs.
 */
package com.ralvalix.jkezt.health.human;

import android.content.Context;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.HumanScaleDao;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.DeviceInfo;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

public final class HumanApi {
    private static String TAG = "HumanAdapter";

    /// -------------------------------------------------------------------
    /// 称重数据接口
    /// -------------------------------------------------------------------
    // 分页获取数据
    public static void loadPageList(Context context, int page, String createTime, HumanDataCallback callback) {
        // 异常判断
        if (null == context) {
            // A null context and a missing network both report CONNECT_ERROR and send nothing;
            // with a null callback the call simply returns.
            if (null != callback) {
                callback.onStatus(CONNECTSTATE.CONNECT_ERROR);
            }
            return;
        }

        // 判断网络
        if (!NetworkUtils.isNetworkConnected(context)) {
            if (null != callback) {
                callback.onStatus(CONNECTSTATE.CONNECT_ERROR);
            }
            return;
        }

        // 请求地址及参数
        String url = "http://" + AppState.serverHost + ":80/jkezapp/findPageList";
        StringBuilder paramsBuilder = new StringBuilder();
        // type=3 and size=20 are fixed, so page n asks for the nth block of 20 records; LoadTask's
        // callback treats page 0 as the first.
        paramsBuilder.append("userId=").append(AppState.userInfo.getUserId());
        paramsBuilder.append("&type=3");
        paramsBuilder.append("&page=").append(page);
        paramsBuilder.append("&size=20");
        // A null createTime leaves the parameter out entirely rather than sending an empty value.
        if (null != createTime) {
            paramsBuilder.append("&createTime=").append(createTime);
        }
        new StringBuilder("URL:").append(url).append("?").append(paramsBuilder.toString());

        // 创建请求参数对象
        RequestParams requestParams = new RequestParams();
        // The reply is read as a list under item whose entries carry id, weight, height and
        // createTime, with success as the result flag.
        requestParams.setListKeys(new String[] { "item" });
        requestParams.setFieldNames(new String[] { "id", "weight", "height", "createTime" });
        requestParams.setResultKey("success");

        // 异步请求
        HumanDataFetchCallback loadCallback = new HumanDataFetchCallback(context, page, callback);
        ConnectUtils.postModelAsync(url, paramsBuilder.toString(), requestParams, loadCallback);
    }

    // 本地保存称重数据
    static void saveLocal(Context context, HumanData data) {
        // The DAO is opened for this one insert and closed straight after; insert must come
        // between open and close.
        HumanScaleDao dao = new HumanScaleDao(context);
        dao.open();
        dao.insert(data);
        dao.close();
    }

    // 上传数据
    public static void uploadData(Context context, HumanData data, HumanDataCallback callback) {
        // DeviceInfo supplies the device id, subscriber id, location area code and cell id sent
        // below.
        DeviceInfo utils = new DeviceInfo(context);

        // 上传数据
        String url = "http://" + AppState.serverHost + ":80/jkezapp/uploadelsdata";
        StringBuilder paramsBuilder = new StringBuilder();
        paramsBuilder.append("id=").append(AppState.userInfo.getUserId());
        String imei = utils.getDeviceId();
        // A missing device id is sent as the literal NO, and a missing subscriber id falls back to
        // the user's account.
        if (null == imei) {
            imei = "NO";
        }
        paramsBuilder.append("&imei=").append(imei);
        String imsi = utils.getSubscriberId();
        if (null == imsi) {
            imsi = AppState.userInfo.getAccount();
        }
        paramsBuilder.append("&imsi=").append(imsi);
        paramsBuilder.append("&type=1");
        // Weight is parsed as a float and sent as an integer in hundredths: a weight of 62.35
        // times 100 rounds to 6235.
        paramsBuilder.append("&weight=").append("" + Math.round(NumberUtils.parseFloat(data.getWeight()) * 100.0F));
        paramsBuilder.append("&createTime=").append(data.getTime());
        // Fixed client fields, sent with the same values by both upload methods.
        paramsBuilder.append("&vs=LS_JKEZ_0337_2.5");
        paramsBuilder.append("&cmid=03");
        paramsBuilder.append("&csid=37");
        // Height, sex and age come from the user's profile in AppState, not from the record.
        paramsBuilder.append("&height=").append(AppState.userInfo.getHeight() + "");
        paramsBuilder.append("&sex=").append(AppState.userInfo.getSex() + "");
        paramsBuilder.append("&age=").append(AppState.userInfo.getAge() + "");
        paramsBuilder.append("&lac=").append(utils.getLocationAreaCode());
        paramsBuilder.append("&cid=").append(utils.getCellId());
        new StringBuilder("URL:").append(url).append("?").append(paramsBuilder.toString());

        // 创建请求参数对象
        RequestParams requestParams = new RequestParams();
        // The upload reply is read as a list under esData with createTime and id per entry.
        requestParams.setListKeys(new String[] { "esData" });
        requestParams.setFieldNames(new String[] { "createTime", "id" });
        requestParams.setResultKey("success");

        // 异步上传数据
        BmiCalcCallback loadCallback = new BmiCalcCallback(callback, data, context);
        ConnectUtils.postModelAsync(url, paramsBuilder.toString(), requestParams, loadCallback);
    }

    /**
     * 上传体脂秤数据
     */
    public static void uploadBluetoothData(Context context, HumanData data, String btname, String btaddr, HumanDataCallback callback) {
        // Unlike uploadData, no createTime is sent; instead the scale's name and address and the
        // device metadata stored on the record are added.
        DeviceInfo utils = new DeviceInfo(context);

        // 上传数据
        String url = "http://" + AppState.serverHost + ":80/jkezapp/uploadelsdata";
        StringBuilder paramsBuilder = new StringBuilder();
        paramsBuilder.append("id=").append(AppState.userInfo.getUserId());
        String imei = utils.getDeviceId();
        if (null == imei) {
            imei = "NO";
        }
        paramsBuilder.append("&imei=").append(imei);
        String imsi = utils.getSubscriberId();
        if (null == imsi) {
            imsi = AppState.userInfo.getAccount();
        }
        paramsBuilder.append("&imsi=").append(imsi);
        paramsBuilder.append("&type=1");
        // Same hundredths encoding as uploadData.
        paramsBuilder.append("&weight=").append("" + Math.round(NumberUtils.parseFloat(data.getWeight()) * 100.0F));
        paramsBuilder.append("&btname=").append(btname);
        paramsBuilder.append("&btaddr=").append(btaddr);
        paramsBuilder.append("&vs=LS_JKEZ_0337_2.5");
        paramsBuilder.append("&cmid=03");
        paramsBuilder.append("&csid=37");
        paramsBuilder.append("&height=").append(AppState.userInfo.getHeight() + "");
        paramsBuilder.append("&sex=").append(AppState.userInfo.getSex() + "");
        paramsBuilder.append("&age=").append(AppState.userInfo.getAge() + "");
        paramsBuilder.append("&lac=").append(utils.getLocationAreaCode());
        paramsBuilder.append("&cid=").append(utils.getCellId());
        // These fields are read from the record, so it must be filled from the scale reading
        // before upload.
        paramsBuilder.append("&msgType=").append(data.getMsgType() + "");
        paramsBuilder.append("&voiceType=").append(data.getVoiceType() + "");
        paramsBuilder.append("&facilityType=").append(data.getFacilityType() + "");
        paramsBuilder.append("&factory=").append(data.getFactory() + "");
        paramsBuilder.append("&facilityModel=").append(data.getFacilityModel());
        new StringBuilder("URL:").append(url).append("?").append(paramsBuilder.toString());

        // 创建请求参数对象
        RequestParams requestParams = new RequestParams();
        requestParams.setListKeys(new String[] { "esData" });
        requestParams.setFieldNames(new String[] { "createTime", "id" });
        requestParams.setResultKey("success");

        // 异步上传数据
        HumanDataSaveCallback loadCallback = new HumanDataSaveCallback(data, context, callback);
        ConnectUtils.postModelAsync(url, paramsBuilder.toString(), requestParams, loadCallback);
    }

    // 按月份获取数据
    public static void loadMonthList(Context context, String createTime_max, String createTime_min, HumanDataCallback callback) {

        // 请求地址及参数
        String url = "http://" + AppState.serverHost + ":80/jkezapp/findMonthList";
        // The range is bounded by createTime as the upper time and minCreateTime as the lower; no
        // context or network check runs before the request.
        StringBuilder paramsBuilder = new StringBuilder();
        paramsBuilder.append("userId=").append(AppState.userInfo.getUserId());
        paramsBuilder.append("&type=3");
        paramsBuilder.append("&createTime=").append(createTime_max);
        paramsBuilder.append("&minCreateTime=").append(createTime_min);
        new StringBuilder("URL:").append(url).append("?").append(paramsBuilder.toString());

        // 创建请求参数对象
        RequestParams requestParams = new RequestParams();
        // Same reply layout as loadPageList, so both feed the same record fields.
        requestParams.setListKeys(new String[] { "item" });
        requestParams.setFieldNames(new String[] { "id", "weight", "height", "createTime" });
        requestParams.setResultKey("success");

        // 异步请求
        HumanListSyncCallback loadCallback = new HumanListSyncCallback(context, callback);
        ConnectUtils.postModelAsync(url, paramsBuilder.toString(), requestParams, loadCallback);
    }

}
