/*
 * Key names matching the etgw and etg fields of WarningSettings.Temperature.
 */
package com.ralvalix.jkezt.model;

/** 体温预警值的存储键 */
public final class GoalRecord
{
    public static String etgwKey = "etgw";
    public static String etgKey = "etg";
}
