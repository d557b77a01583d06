/*
 * Key names for the lipid warning bounds; each key spells the matching WarningSettings.BloodLipid
 * field, such as maxTc.
 */
package com.ralvalix.jkezt.model;

/** 血脂预警值的存储键 */
public final class FatRecord
{
    public static String maxTcKey = "maxTc";
    public static String minTcKey = "minTc";
    public static String maxHdlKey = "maxHdl";
    public static String minHdlKey = "minHdl";
    public static String maxLdlKey = "maxLdl";
    public static String minLdlKey = "minLdl";
    public static String maxTgKey = "maxTg";
    public static String minTgKey = "minTg";
}
