/*
 * Four public, non-final static String keys that any code can read or reassign.
 */
package com.ralvalix.jkezt.calc;

public final class AppFileKeys {
    public static String loginKey = "login";
    public static String warningSetKey = "warningset";
    public static String versionFileKey = "versionfile";
    public static String equFileKey = "EquFile";
}
