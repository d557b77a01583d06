/*
 * Bundles one instance of each record and data model into public fields, so a single holder object
 * can be passed around to reach all of them. Callers may replace any of these fields directly.
 */
package com.ralvalix.jkezt.model;

public final class ModelHolder
{
    public HeightRecord heightRecord;     //身高
    public WeightRecord weightRecord;     //体重
    public GoalRecord goalRecord;         //目标
    public FatRecord fatRecord;           //脂肪
    public WaterRecord waterRecord;       //体水分
    public BodyMetrics bodyMetrics;
    public ChartData chartData;
    public StatsData statsData;           //数据
    public SettingsData settingsData;     //设置
    
    /**
     * Every field is created eagerly here, so none of them is null right after construction.
     */
    public ModelHolder()
    {
        heightRecord = new HeightRecord();
        weightRecord = new WeightRecord();
        goalRecord = new GoalRecord();
        fatRecord = new FatRecord();
        waterRecord = new WaterRecord();
        bodyMetrics = new BodyMetrics();
        chartData = new ChartData();
        statsData = new StatsData();
        settingsData = new SettingsData();
    }
}
