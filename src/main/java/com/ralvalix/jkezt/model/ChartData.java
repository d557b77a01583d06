/*
 * Key names matching the fields of WarningSettings.Contacts, each a public static string.
 */
package com.ralvalix.jkezt.model;

/** 血压监护号码和开关的存储键 */
public final class ChartData
{
    public static String doctorTelKey = "doctortel";
    public static String familyTelKey = "familytel";
    public static String friendTelKey = "friendtel";
    public static String messageSwitchKey = "messagesw";
    public static String bpUploadSwitchKey = "bpuploadsw";
}
