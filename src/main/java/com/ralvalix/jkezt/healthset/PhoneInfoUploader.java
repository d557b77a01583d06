package com.ralvalix.jkezt.healthset;

import android.content.Context;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.AndroidVersion;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DeviceInfo;

/**
 * Posts device and network details as a form body. Both methods send the same fields. They differ
 * in endpoint, in the logintype sent for client type 1, in the extra appkey field, and in the
 * reply callback.
 */
public final class PhoneInfoUploader {
    private static String TAG;

    static {
        TAG = "PhoneInfoAdapter";
    }

    /**
     * Each nullable lookup is sent as the literal "NO", so every key is always present. Fields lat
     * and lng are always "0". The URL is built from AppState.serverHost at call time.
     */
    public static void uploadPhoneInfo(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo(context);
        String str = "http://" + AppState.serverHost + ":80/jkezapp/uploadPhoneInfo";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ver=" + AndroidVersion.getAppVersionName(context));
        // String.valueOf turns a null channel into the text "null" instead of throwing.
        stringBuilder.append("&chn=".concat(String.valueOf(AndroidVersion.getChannel(context))));
        String location = AndroidVersion.getLocation(context);
        if (location == null) {
            stringBuilder.append("&loc=NO");
        } else {
            stringBuilder.append("&loc=" + location);
        }
        stringBuilder.append("&dtype=" + AndroidVersion.getDeviceModel());
        stringBuilder.append("&net=" + AndroidVersion.getNetworkType(context));
        // The variable location is reused for each nullable lookup, so each null check must follow
        // its own assignment.
        location = deviceInfo.getDeviceId();
        if (location == null) {
            stringBuilder.append("&imei=NO");
        } else {
            stringBuilder.append("&imei=" + location);
        }
        location = deviceInfo.getSubscriberId();
        if (location == null) {
            stringBuilder.append("&imsi=NO");
        } else {
            stringBuilder.append("&imsi=" + location);
        }
        stringBuilder.append("&width=" + AndroidVersion.getScreenWidth(context));
        stringBuilder.append("&height=" + AndroidVersion.getScreenHeight(context));
        location = AndroidVersion.getSimSerial(context);
        if (location == null) {
            stringBuilder.append("&iccid=NO");
        } else {
            stringBuilder.append("&iccid=" + location);
        }
        location = AndroidVersion.getWifiMacAddress(context);
        if (location == null) {
            stringBuilder.append("&mac=NO");
        } else {
            stringBuilder.append("&mac=" + location);
        }
        stringBuilder.append("&sysver=" + AndroidVersion.getOsVersion());
        // The cmid and csid values match those sent by VersionChecker and SystemTimeFetcher.
        stringBuilder.append("&cmid=03");
        stringBuilder.append("&csid=37");
        stringBuilder.append("&vs=LS_JKEZ_0337_2.5");
        // Any client_type other than 1 is reported as IOS.
        if (1 == AppState.client_type) {
            stringBuilder.append("&logintype=android");
        } else {
            stringBuilder.append("&logintype=IOS");
        }
        stringBuilder.append("&lac=" + deviceInfo.getLocationAreaCode());
        stringBuilder.append("&cid=" + deviceInfo.getCellId());
        stringBuilder.append("&lat=0");
        stringBuilder.append("&lng=0");
        new StringBuilder("URL:").append(str).append("?").append(stringBuilder.toString());
        RequestParams requestParams = new RequestParams();
        requestParams.setResultKey("success");
        // The reply is read with result key "success" and goes to SilentCallback, so neither
        // outcome changes any state.
        ConnectUtils.postModelAsync(str, stringBuilder.toString(), requestParams, new SilentCallback());
    }

    /**
     * Sends the same fields as uploadPhoneInfo plus appkey. Client type 1 reports logintype
     * JKEZ-CLSDK.
     */
    public static void uploadPhoneForSdk(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo(context);
        String str = "http://" + AppState.serverHost + ":80/jkezapp/uploadPhoneForSdk";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ver=" + AndroidVersion.getAppVersionName(context));
        stringBuilder.append("&chn=".concat(String.valueOf(AndroidVersion.getChannel(context))));
        String location = AndroidVersion.getLocation(context);
        if (location == null) {
            stringBuilder.append("&loc=NO");
        } else {
            stringBuilder.append("&loc=" + location);
        }
        stringBuilder.append("&dtype=" + AndroidVersion.getDeviceModel());
        stringBuilder.append("&net=" + AndroidVersion.getNetworkType(context));
        location = deviceInfo.getDeviceId();
        if (location == null) {
            stringBuilder.append("&imei=NO");
        } else {
            stringBuilder.append("&imei=" + location);
        }
        location = deviceInfo.getSubscriberId();
        if (location == null) {
            stringBuilder.append("&imsi=NO");
        } else {
            stringBuilder.append("&imsi=" + location);
        }
        stringBuilder.append("&width=" + AndroidVersion.getScreenWidth(context));
        stringBuilder.append("&height=" + AndroidVersion.getScreenHeight(context));
        location = AndroidVersion.getSimSerial(context);
        if (location == null) {
            stringBuilder.append("&iccid=NO");
        } else {
            stringBuilder.append("&iccid=" + location);
        }
        location = AndroidVersion.getWifiMacAddress(context);
        if (location == null) {
            stringBuilder.append("&mac=NO");
        } else {
            stringBuilder.append("&mac=" + location);
        }
        stringBuilder.append("&sysver=" + AndroidVersion.getOsVersion());
        stringBuilder.append("&cmid=03");
        stringBuilder.append("&csid=37");
        stringBuilder.append("&vs=LS_JKEZ_0337_2.5");
        if (1 == AppState.client_type) {
            stringBuilder.append("&logintype=JKEZ-CLSDK");
        } else {
            stringBuilder.append("&logintype=IOS");
        }
        stringBuilder.append("&appkey=" + AndroidVersion.getAppKey(context));
        stringBuilder.append("&lac=" + deviceInfo.getLocationAreaCode());
        stringBuilder.append("&cid=" + deviceInfo.getCellId());
        stringBuilder.append("&lat=0");
        stringBuilder.append("&lng=0");
        new StringBuilder("URL:").append(str).append("?").append(stringBuilder.toString());
        RequestParams requestParams = new RequestParams();
        requestParams.setResultKey("success");
        // Replies go to SilentSdkCallback, which takes no action.
        ConnectUtils.postModelAsync(str, stringBuilder.toString(), requestParams, new SilentSdkCallback());
    }
}
