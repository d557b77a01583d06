/*
 * Holds only two static String fields and no behavior; other code reads them as lookup keys.
 */
package com.ralvalix.jkezt.model;

/** 尿酸预警值的存储键 */
public final class WaterRecord
{
    public static String maxUaKey = "maxUa";
    public static String minUaKey = "minUa";
}
