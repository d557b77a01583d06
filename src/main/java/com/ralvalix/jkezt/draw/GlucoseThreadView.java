/*
 * Sets up a chart view for BsData readings. initData sets a 0 to 12.0 mmol/L axis, and setData
 * gives the list to the base under the BTBSTYPE tag. getCurrentItem maps the entry at the base's
 * current index into a SampleRecord. The icon maps supply dot icons for the keys "0" to "4".
 */
package com.ralvalix.jkezt.draw;

import android.content.Context;

import com.ralvalix.jkezt.draw.base.model.SampleRecord;
import com.ralvalix.jkezt.draw.base.view.NewBaseThreadView;
import com.ralvalix.jkezt.health.bloodsugar.BsData;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.FatIconUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlucoseThreadView extends NewBaseThreadView {

    private List records;

    public GlucoseThreadView(Context context, int resId) {
        super(context, resId);
    }

    /**
     * Seven labels run from 12.0 down to 0.0 in steps of 2.0, and the 12.0f maximum equals the top
     * label.
     */
    @Override
    public final void initData() {
        List <String>y = new ArrayList<String>();
        y.add("12.0");
        y.add("10.0");
        y.add("8.0");
        y.add("6.0");
        y.add("4.0");
        y.add("2.0");
        y.add("0.0");
        setValueList(y).setUnit("mmol/L").setMaxValue(12.0f);
    }

    /**
     * Must run before getCurrentItem, which reads records without a null check.
     */
    public final void setData(List dataList) {
        records = dataList;
        setDataList(HealthMeasureType.BTBSTYPE, records);
    }

    /**
     * The value, the meal flag as type, the "mmol/L" unit text through setTime and the date-time
     * as remark all come from the BsData at getIndex(). An index outside the list throws, and so
     * does an element of another type.
     */
    @Override
    public final SampleRecord getCurrentItem() {
        SampleRecord entity = new SampleRecord();
        entity.setValue(((BsData) records.get(getIndex())).getValue());
        entity.setType(((BsData) records.get(getIndex())).getMealFlag());
        entity.setTime("mmol/L");
        entity.setRemark(((BsData) records.get(getIndex())).getDateTime());
        return entity;
    }

    /**
     * Keys "3" and "4" both map to the gray icon, so the five keys use four colours;
     * getSmallIconMap keeps the same layout with false.
     */
    @Override
    public final Map getLargeIconMap() {
        Map map = new HashMap();
        map.put("0", "" + FatIconUtils.blueDotIcon(true));
        map.put("1", "" + FatIconUtils.greenDotIcon(true));
        map.put("2", "" + FatIconUtils.orangeDotIcon(true));
        map.put("3", "" + FatIconUtils.grayDotIcon(true));
        map.put("4", "" + FatIconUtils.grayDotIcon(true));
        return map;
    }

    @Override
    public final Map getSmallIconMap() {
        Map map = new HashMap();
        map.put("0", "" + FatIconUtils.blueDotIcon(false));
        map.put("1", "" + FatIconUtils.greenDotIcon(false));
        map.put("2", "" + FatIconUtils.orangeDotIcon(false));
        map.put("3", "" + FatIconUtils.grayDotIcon(false));
        map.put("4", "" + FatIconUtils.grayDotIcon(false));
        return map;
    }
}
