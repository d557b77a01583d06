/*
 * Key names for blood pressure bounds; each is the lowercase name of a
 * WarningSettings.BloodPressure field, such as maxpcp for maxPcp.
 */
package com.ralvalix.jkezt.model;

/** 血压预警值的存储键 */
public final class HeightRecord
{
    public static String maxPcpKey = "maxpcp";
    public static String minPcpKey = "minpcp";
    public static String maxPdpKey = "maxpdp";
    public static String minPdpKey = "minpdp";
    public static String maxBmpKey = "maxbmp";
    public static String minBmpKey = "minbmp";
}
