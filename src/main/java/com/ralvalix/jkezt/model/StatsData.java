/*
 * Key names for the guardian settings; each is the lowercase name of a WarningSettings.SgSettings
 * field, such as sgtel1 for sgTel1.
 */
package com.ralvalix.jkezt.model;

/** 守护号码和开关的存储键 */
public final class StatsData
{
    public static String sgTel1Key = "sgtel1";
    public static String sgTel2Key = "sgtel2";
    public static String sgTel3Key = "sgtel3";
    public static String sosSwitchKey = "sossw";
    public static String positionSwitchKey = "positionsw";
    public static String sgUploadSwitchKey = "sguploadsw";
    public static String intervalTimeKey = "intervaltime";
}
