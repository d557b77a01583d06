/*
 * Holds one set of body readings, with weight and body fat as floats, next to target ranges for
 * weight, body fat and visceral fat stored as whole-number min and max pairs. Public string
 * constants name those range values as keys. Every accessor just reads or writes its field without
 * validation, so nothing here keeps a minimum at or below its maximum.
 */
package com.ralvalix.jkezt.model;

public final class BodyMetrics
{
    /**
     * These key constants are public and not final, so any code can reassign them, and readers see
     * whatever value was stored last.
     */
    public static String maxKgKey = "maxkg";           //目标体重的最大值
    public static String minKgKey = "minkg";           //目标体重的最小值
    public static String maxFatKey = "maxfat";         //目标体脂的最大值
    public static String minFatKey = "minfat";         //目标体脂的最小值
    public static String maxInFatKey = "maxinfat";     //目标内脂的最大值
    public static String minInFatKey = "mininfat";     //目标内脂的最小值
    public static String maxWaterKey = "maxwater";     //目标体水分的最大值
    public static String minWaterKey = "minwater";     //目标体水分的最小值
    private float weight;                              //体重
    private float bodyFat;                             //体脂
    /**
     * Target bounds are ints while the readings are floats, so the caller must round or truncate a
     * fractional target such as 62.5 kg before passing it to setMaxKg.
     */
    private int maxKg;                                 //目标的体重区间
    private int minKg;                                
    private int maxFat;                                //目标的体脂区间
    private int minFat;                                
    private int maxInFat;                              //目标的内脂区间
    private int minInFat;                              

    public final float getWeight()
    {
        return weight;
    }

    public final void setWeight(float weight)
    {
        this.weight = weight;
    }

   public final void setMaxKg(int i){
	   this.maxKg = i;
   }
    
    public final float getBodyFat()
    {
        return bodyFat;
    }

    public final void setBodyFat(float i)
    {
        bodyFat = i;
    }

    public final void setMinKg(int i)
    {
        minKg = i;
    }

    public final int getMaxKg()
    {
        return maxKg;
    }

    public final void setMaxFat(int i)
    {
        maxFat = i;
    }

    public final int getMinKg()
    {
        return minKg;
    }

    public final void setMinFat(int i)
    {
        minFat = i;
    }

    public final int getMaxFat()
    {
        return maxFat;
    }

    public final void setMaxInFat(int i)
    {
        maxInFat = i;
    }

    public final int getMinFat()
    {
        return minFat;
    }

    public final void setMinInFat(int i)
    {
        minInFat = i;
    }

    public final int getMaxInFat()
    {
        return maxInFat;
    }

    public final int getMinInFat()
    {
        return minInFat;
    }
}
