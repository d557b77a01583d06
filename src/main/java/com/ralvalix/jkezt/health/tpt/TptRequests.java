/*
 * Static helpers for the temperature feature: a level classifier, the paged list request, uploads
 * of one reading with or without a Bluetooth device, a local save and a flag kept in shared
 * preferences. Each network call builds a form-encoded body and sets RequestParams with the list
 * key, the field names to parse and the success key. It then posts the request asynchronously
 * through ConnectUtils, with a callback object that handles the reply. Temperatures travel as
 * integer tenths of a degree, matching the division by ten in TptPageListRequestCallback.
 */
package com.ralvalix.jkezt.health.tpt;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralvalix.jkezt.calc.AppFileKeys;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.TptDao;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.DeviceInfo;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

public final class TptRequests {

    private static String tag = "TptAdapter";

    /**
     * Set on the first flag call and reused by every later one.
     */
    private static SharedPreferences preferences ;
    /**
     * Maps a reading in degrees to levels 1 to 5 using half-open bands: 37.4 gives 2, 38.9 gives 3
     * and 41.0 gives 5. Zero or below is covered by no band and stays 0.
     */
    public static int getTemperatureLevel(float temperature){
        //1正常(<37.4) 2低烧(37.4-38) 3中度发烧(38-39) 4高烧(39-41) 5重度高烧(>=41)
        int templatureLevel = 0;
        if(temperature > 0.0f && temperature < 37.4f){
            templatureLevel = 1;
        }else if(temperature>=37.4f && temperature < 38.0f){
            templatureLevel = 2;
        }else if(temperature>=38.0f && temperature < 39.0f){
            templatureLevel = 3;
        }else if(temperature>=39.0f && temperature < 41.0f){
            templatureLevel = 4;
        }else if(temperature>=41.0f ) {
            templatureLevel = 5;
        }
        return templatureLevel;
    }
    /**
     * Requests one page of 20 records of type 8 for the current user. With no network the callback
     * gets CONNECT_ERROR at once and nothing is sent. The reply goes to
     * TptPageListRequestCallback, which needs the same page number to decide whether to clear the
     * local table.
     */
    public static void loadPageList(final Context c, final int page, final String startTime, final TptCallback callback) {
        if (!NetworkUtils.isNetworkConnected(c)) {
            if (callback != null) {
                callback.onStateChanged(CONNECTSTATE.CONNECT_ERROR);
            }
            return;
        }
        final String url = "http://" + AppState.serverHost + ":80"
                + "/jkezapp/findPageList";
        StringBuilder senData = new StringBuilder();
        senData.append("userId=").append(AppState.userInfo.getUserId());
        senData.append("&type=").append("8");
        senData.append("&page=").append(page);
        senData.append("&size=").append("20");
        // A null startTime leaves the createTime parameter out of the body entirely.
        if (startTime != null) {
            senData.append("&createTime=").append(startTime);
        }
        new StringBuilder("URL:").append(url).append("?").append(senData.toString());
        RequestParams params = new RequestParams();
        params.setListKeys(new String[]{"item"});
        // These names must match the keys that TptPageListRequestCallback looks up on each record.
        params.setFieldNames(new String[]{"id", "etg", "createTime"});
        params.setResultKey("success");
        ConnectUtils.postModelAsync(url, senData.toString(), params, new TptPageListRequestCallback(c, page, callback));
    }

    // 保存体温数据到本地数据库
    static void saveData(Context context, TptData tptData) {
        TptDao dao = new TptDao(context);
        dao.beginTransaction();
        dao.insert(tptData);
        dao.commitTransaction();
    }

    /**
     * Uploads one reading together with the Bluetooth device's name and address, so device must be
     * non-null. Unlike uploadEtgData it sends no createtime, but adds seq, slot, period, hour and
     * remark under the msgType, voiceType, facilityType, factory and facilityModel keys. The reply
     * goes to TptUploadCallback.
     */
    public static void uploadEtgDataWithDevice(final Context c, final TptData tptData, final BluetoothDevice device, final TptCallback callback) {
        DeviceInfo deviceInfo = new DeviceInfo(c);
        String url = "http://" + AppState.serverHost + ":80"
                + "/jkezapp/uploadEtgData";
        StringBuilder senData = new StringBuilder();
        senData.append("userid=").append(AppState.userInfo.getUserId());
        String tmpStr = deviceInfo.getDeviceId();
        // A missing device id is sent as "NO", and a missing subscriber id falls back to the
        // account name.
        if (tmpStr == null) {
            tmpStr = "NO";
        }
        senData.append("&imei=").append(tmpStr);
        tmpStr = deviceInfo.getSubscriberId();
        if (tmpStr == null) {
            tmpStr = AppState.userInfo.getAccount();
        }
        senData.append("&imsi=").append(tmpStr);
        // The value is parsed as degrees and sent in tenths, truncated toward zero: 37.25 becomes
        // 372.
        senData.append("&etg=").append("" + (int) (NumberUtils.parseFloat(tptData.getValue()) * 10));
        senData.append("&vs=").append("LS_JKEZ_0337_2.5");
        senData.append("&cmid=").append("03");
        senData.append("&csid=").append("37");
        senData.append("&lac=").append(deviceInfo.getLocationAreaCode());
        senData.append("&cid=").append(deviceInfo.getCellId());
        senData.append("&msgType=").append("" + tptData.getSeq());
        senData.append("&voiceType=").append("" + tptData.getSlot());
        senData.append("&facilityType=").append("" + tptData.getPeriod());
        senData.append("&factory=").append("" + tptData.getHour());
        senData.append("&facilityModel=").append(tptData.getRemark());
        senData.append("&btname=").append(device.getName());
        senData.append("&btaddr=").append(device.getAddress());

        new StringBuilder("URL:").append(url).append("?").append(senData.toString());
        RequestParams params = new RequestParams();
        params.setListKeys(new String[]{"etgData"});
        params.setFieldNames(new String[]{"createTime", "id"});
        params.setResultKey("success");
        ConnectUtils.postModelAsync(url, senData.toString(), params, new TptUploadCallback(tptData, c, callback));
    }

    /**
     * Same body as the device upload but without device fields and with createtime added; the
     * reply goes to TptLoadCallback.
     */
    public static void uploadEtgData(final Context c, final TptData tptData, final TptCallback callback) {
        DeviceInfo deviceInfo = new DeviceInfo(c);
        String url = "http://" + AppState.serverHost + ":80"
                + "/jkezapp/uploadEtgData";
        StringBuilder senData = new StringBuilder();
        senData.append("userid=").append(AppState.userInfo.getUserId());
        String tmpStr = deviceInfo.getDeviceId();
        if (tmpStr == null) {
            tmpStr = "NO";
        }
        senData.append("&imei=").append(tmpStr);
        tmpStr = deviceInfo.getSubscriberId();
        if (tmpStr == null) {
            tmpStr = AppState.userInfo.getAccount();
        }
        senData.append("&imsi=").append(tmpStr);
        senData.append("&etg=").append("" + (int) (NumberUtils.parseFloat(tptData.getValue()) * 10));
        senData.append("&createtime=").append(tptData.getCreateTime());
        senData.append("&vs=").append("LS_JKEZ_0337_2.5");
        senData.append("&cmid=").append("03");
        senData.append("&csid=").append("37");
        senData.append("&lac=").append(deviceInfo.getLocationAreaCode());
        senData.append("&cid=").append(deviceInfo.getCellId());

        new StringBuilder("URL:").append(url).append("?").append(senData.toString());
        RequestParams params = new RequestParams();
        params.setListKeys(new String[]{"etgData"});
        params.setFieldNames(new String[]{"createTime", "id"});
        params.setResultKey("success");
        ConnectUtils.postModelAsync(url, senData.toString(), params, new TptLoadCallback(callback, tptData, c));
    }
    /**
     * Writes the time-choice flag and commits it synchronously, so a following getTimeChoiceFlag
     * call reads the stored value.
     */
    public static void setTimeChoiceFlag(Context context,boolean b_choice) {
        if(preferences == null){
            preferences = context.getSharedPreferences(AppFileKeys.equFileKey, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor=preferences.edit();
        editor.putBoolean("bTptTimeChoiceFlag", false);
        editor.commit();
    }

    /**
     * Returns false when the flag was never written.
     */
    public static boolean getTimeChoiceFlag(Context context){
        if(preferences == null){
            preferences = context.getSharedPreferences(AppFileKeys.equFileKey, Context.MODE_PRIVATE);
        }
        return preferences.getBoolean("bTptTimeChoiceFlag", false);
    }

}
