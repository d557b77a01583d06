/*
 * Sets up a chart view for TptData readings on a 0 to 60.0 ℃ axis. setData passes the list to the
 * base with the BTTEMPERATURETYPE tag. getCurrentItem builds a SampleRecord from the entry at the
 * base's current index. The icon maps offer six dot colours for the keys "0" to "5".
 */
package com.ralvalix.jkezt.draw;

import android.content.Context;

import com.ralvalix.jkezt.draw.base.model.SampleRecord;
import com.ralvalix.jkezt.draw.base.view.NewBaseThreadView;
import com.ralvalix.jkezt.health.tpt.TptData;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.FatIconUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TptThreadView extends NewBaseThreadView {

    private List records;

    public TptThreadView(Context context, int resId) {
        super(context, resId);
    }

    /**
     * Labels descend from 60.0 to 0.0 in steps of 10.0, and the 60.0f maximum matches the top one.
     */
    @Override
    public final void initData() {
        List y = new ArrayList();
        y.add("60.0");
        y.add("50.0");
        y.add("40.0");
        y.add("30.0");
        y.add("20.0");
        y.add("10.0");
        y.add("0.0");
        setValueList(y).setUnit("℃").setMaxValue(60.0f);
    }

    /**
     * Call this before getCurrentItem, which reads records without a null check.
     */
    public final void setData(List dataList) {
        records = dataList;
        setDataList(HealthMeasureType.BTTEMPERATURETYPE, records);
    }

    /**
     * Fills in the value, the level as type, the "℃" unit text via setTime and the creation time
     * as remark. A getIndex() outside the list throws IndexOutOfBoundsException.
     */
    @Override
    public final SampleRecord getCurrentItem() {
        SampleRecord entity = new SampleRecord();
        entity.setValue(((TptData) records.get(getIndex())).getValue());
        entity.setType(((TptData) records.get(getIndex())).getLevel());
        entity.setTime("℃");
        entity.setRemark(((TptData) records.get(getIndex())).getCreateTime());
        return entity;
    }

    /**
     * The order is gray, green, yellow, orange, red, purple for keys "0" to "5", and
     * getSmallIconMap mirrors it with false.
     */
    @Override
    public final Map getLargeIconMap() {
        Map map = new HashMap();
        map.put("0", "" + FatIconUtils.grayDotIcon(true));
        map.put("1", "" + FatIconUtils.greenDotIcon(true));
        map.put("2", "" + FatIconUtils.yellowDotIcon(true));
        map.put("3", "" + FatIconUtils.orangeDotIcon(true));
        map.put("4", "" + FatIconUtils.redDotIcon(true));
        map.put("5", "" + FatIconUtils.purpleDotIcon(true));
        return map;
    }

    @Override
    public final Map getSmallIconMap() {
        Map map = new HashMap();
        map.put("0", "" + FatIconUtils.grayDotIcon(false));
        map.put("1", "" + FatIconUtils.greenDotIcon(false));
        map.put("2", "" + FatIconUtils.yellowDotIcon(false));
        map.put("3", "" + FatIconUtils.orangeDotIcon(false));
        map.put("4", "" + FatIconUtils.redDotIcon(false));
        map.put("5", "" + FatIconUtils.purpleDotIcon(false));
        return map;
    }
}
