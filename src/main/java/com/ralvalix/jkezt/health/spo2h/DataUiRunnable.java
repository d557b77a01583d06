/*
 * Carries the values computed by DataLoadCallback onto the UI thread and applies them to the main
 * page views in a single run. It captures the saturation and pulse strings, the unsplit record for
 * the timestamp and the first split record for the status level, all fixed at construction.
 */
package com.ralvalix.jkezt.health.spo2h;

import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 * UI线程中更新最新血氧数据展示
 */
final class DataUiRunnable implements Runnable {

    /**
     * 所属的数据加载回调实例。
     */
    final DataLoadCallback outer;

    /**
     * 最新一条记录的血氧值文本。
     */
    final String text;

    /**
     * 最新一条记录的脉率文本。
     */
    final String text2;

    /**
     * 当前选中的数据记录。
     */
    final SPO2HData data;

    /**
     * 展开拆分后的最新一条血氧记录。
     */
    final SPO2HData data1;

    /**
     * 创建UI更新runnable。
     *
     * @param outer 所属的数据加载回调实例
     * @param text  最新一条记录的血氧值文本
     * @param text2 最新一条记录的脉率文本
     * @param data  当前选中的数据记录
     * @param data1 展开拆分后的最新一条血氧记录
     */
    DataUiRunnable(DataLoadCallback outer, String text, String text2, SPO2HData data, SPO2HData data1) {
        super();
        this.outer = outer;
        this.text = text;
        this.text2 = text2;
        this.data = data;
        this.data1 = data1;
    }

    /**
     * 在UI线程中更新血氧、脉率、时间、颜色和图标。
     */
    @Override
    public final void run() {
        outer.main.spo2hText.setNumberWithAnim(NumberUtils.parseInt(text));
        outer.main.pulseText.setNumberWithAnim(NumberUtils.parseInt(text2));
        // The time is converted to the database format, parsed and formatted again, so the label
        // shows the formatter's layout rather than the raw stored string.
        String s = DateUtils.toDbTime(data.getTime());
        String s1 = DateUtils.formatDateTime(DateUtils.parseDate(s));
        outer.main.timeText.setText("测量时间    " + s1);
        // The level is derived from data1 rather than from text, though both come from the same
        // split record.
        int level = HealthScore.classifySpo2(NumberUtils.parseInt(data1.getSpo2()));
        outer.main.statusText.setText(SPO2HStateMapper.getStateLabel(level));
        outer.main.spo2hText.setTextColor(SPO2HStateMapper.getStateColor(level));
        outer.main.pulseText.setTextColor(SPO2HStateMapper.getStateColor(level));
        outer.main.stateIcon.setImageResource(SPO2HStateMapper.getStateIcon(level));
    }
}
