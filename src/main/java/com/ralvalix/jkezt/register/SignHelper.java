/*
 * Builds the request signature for the verification-code and reset-code requests, and exposes a
 * configured key. Both values come from a map that is rebuilt on every call.
 */
package com.ralvalix.jkezt.register;

import com.ralvalix.jkezt.utils.Md5Utils;

import java.util.HashMap;
import java.util.Map;

public final class SignHelper {

    public static String getKey() {
        Map map = SignHelper.buildValueMap();
        return (String) map.get("key");
    }

    /**
     * The signature is the uppercased MD5 of time, mobile and the salt concatenated in that order.
     * Changing that order changes every signature the server checks.
     */
    public static String buildSign(String time, String mobile) {
        Map map = SignHelper.buildValueMap();
        String salt = (String) map.get("salt");

        return ("" + Md5Utils.md5(time + mobile + salt)).toUpperCase();
    }

    // Placeholder values for the key and the signing salt
    private static Map buildValueMap() {
        Map map = new HashMap();
        map.put("key", "apps.service.example");
        map.put("salt", "SIGN_SALT_PLACEHOLDER");
        return map;
    }
}
