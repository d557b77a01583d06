/*
 * Holds eight static String keys in max/min pairs for four time slots, all sharing one suffix,
 * with no logic of their own.
 */
package com.ralvalix.jkezt.model;

/** 血糖预警值的存储键（空腹、餐前、餐后、睡前） */
public final class WeightRecord
{
    public static String morningMaxKey = "morningMaxBds";
    public static String morningMinKey = "morningMinBds";
    public static String acMaxKey = "acMaxBds";
    public static String acMinKey = "acMinBds";
    public static String pbgMaxKey = "pbgMaxBds";
    public static String pbgMinKey = "pbgMinBds";
    public static String qnMaxKey = "qnMaxBds";
    public static String qnMinKey = "qnMinBds";
}
