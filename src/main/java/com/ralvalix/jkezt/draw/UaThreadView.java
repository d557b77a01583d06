/*
 * Sets up a chart view for UaData results on a 0 to 1.20 mmol/L axis. setData gives the list to
 * the base with the BTUATYPE tag. getCurrentItem maps the entry at the base's current index to a
 * SampleRecord. The icon maps cover the keys "0" to "3".
 */
package com.ralvalix.jkezt.draw;

import android.content.Context;

import com.ralvalix.jkezt.draw.base.model.SampleRecord;
import com.ralvalix.jkezt.draw.base.view.NewBaseThreadView;
import com.ralvalix.jkezt.health.ua.UaData;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.FatIconUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UaThreadView extends NewBaseThreadView {

    private List records;

    public UaThreadView(Context context, int resId) {
        super(context, resId);
    }

    /**
     * Two-decimal labels run from 1.20 to 0.00 in steps of 0.20, and the 1.2f maximum matches the
     * top label.
     */
    @Override
    public final void initData() {
        List y = new ArrayList();
        y.add("1.20");
        y.add("1.00");
        y.add("0.80");
        y.add("0.60");
        y.add("0.40");
        y.add("0.20");
        y.add("0.00");
        setValueList(y).setUnit("mmol/L").setMaxValue(1.2f);
    }

    /**
     * Must run before getCurrentItem, which otherwise reads a null list.
     */
    public final void setData(List dataList) {
        records = dataList;
        setDataList(HealthMeasureType.BTUATYPE, records);
    }

    /**
     * Uses the result as value, the level as type, "mmol/L" via setTime and the measure time as
     * remark. All of these are read at getIndex(), which must lie inside the list.
     */
    @Override
    public final SampleRecord getCurrentItem() {
        SampleRecord entity = new SampleRecord();
        entity.setValue(((UaData) records.get(getIndex())).getResult());
        entity.setType(((UaData) records.get(getIndex())).getLevel());
        entity.setTime("mmol/L");
        entity.setRemark(((UaData) records.get(getIndex())).getMeasureTime());
        return entity;
    }

    /**
     * Keys "0" to "3" map to gray, cyan, green and yellow, in the same order as in the small map.
     */
    @Override
    public final Map getLargeIconMap() {
        Map map = new HashMap();
        map.put("0", "" + FatIconUtils.grayDotIcon(true));
        map.put("1", "" + FatIconUtils.cyanDotIcon(true));
        map.put("2", "" + FatIconUtils.greenDotIcon(true));
        map.put("3", "" + FatIconUtils.yellowDotIcon(true));
        return map;
    }

    @Override
    public final Map getSmallIconMap() {
        Map map = new HashMap();
        map.put("0", "" + FatIconUtils.grayDotIcon(false));
        map.put("1", "" + FatIconUtils.cyanDotIcon(false));
        map.put("2", "" + FatIconUtils.greenDotIcon(false));
        map.put("3", "" + FatIconUtils.yellowDotIcon(false));
        return map;
    }
}
