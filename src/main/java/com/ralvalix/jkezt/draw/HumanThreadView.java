/*
 * Sets up a chart view for HumanData entries on a 0 to 120 kg axis. setData hands the list to the
 * base with the BTWEIGHTTYPE tag. getCurrentItem returns the weight, BMI level, "kg" unit text and
 * time of the entry at the base's current index. The icon maps cover the keys "0" to "5", with one
 * colour each.
 */
package com.ralvalix.jkezt.draw;

import android.content.Context;

import com.ralvalix.jkezt.draw.base.model.SampleRecord;
import com.ralvalix.jkezt.draw.base.view.NewBaseThreadView;
import com.ralvalix.jkezt.health.human.HumanData;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.FatIconUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HumanThreadView extends NewBaseThreadView {

    private List records;

    public HumanThreadView(Context context, int resId) {
        super(context, resId);
    }

    /**
     * Whole-number labels run from 120 to 0 in steps of 20, and the 120.0f maximum equals the top
     * label.
     */
    @Override
    public final void initData() {
        List <String>y = new ArrayList<String>();
        y.add("120");
        y.add("100");
        y.add("80");
        y.add("60");
        y.add("40");
        y.add("20");
        y.add("0");
        setValueList(y).setUnit("kg").setMaxValue(120.0f);
    }

    /**
     * Call this before getCurrentItem; until then records is null.
     */
    public final void setData(List dataList) {
        records = dataList;
        setDataList(HealthMeasureType.BTWEIGHTTYPE, records);
    }

    /**
     * Each element must be a HumanData, and getIndex() must fall inside the list, or the casts and
     * get calls throw.
     */
    @Override
    public final SampleRecord getCurrentItem() {
        SampleRecord entity = new SampleRecord();
        entity.setValue(((HumanData) records.get(getIndex())).getWeight());
        entity.setType(((HumanData) records.get(getIndex())).getBmiLevel());
        entity.setTime("kg");
        entity.setRemark(((HumanData) records.get(getIndex())).getTime());
        return entity;
    }

    /**
     * The six keys "0" to "5" map to gray, blue, green, orange, red and purple in that order.
     * getSmallIconMap keeps the same order and passes false instead of true.
     */
    @Override
    public final Map getLargeIconMap() {
        Map map = new HashMap();
        map.put("0", "" + FatIconUtils.grayDotIcon(true));
        map.put("1", "" + FatIconUtils.blueDotIcon(true));
        map.put("2", "" + FatIconUtils.greenDotIcon(true));
        map.put("3", "" + FatIconUtils.orangeDotIcon(true));
        map.put("4", "" + FatIconUtils.redDotIcon(true));
        map.put("5", "" + FatIconUtils.purpleDotIcon(true));
        return map;
    }

    @Override
    public final Map getSmallIconMap() {
        Map map = new HashMap();
        map.put("0", "" + FatIconUtils.grayDotIcon(false));
        map.put("1", "" + FatIconUtils.blueDotIcon(false));
        map.put("2", "" + FatIconUtils.greenDotIcon(false));
        map.put("3", "" + FatIconUtils.orangeDotIcon(false));
        map.put("4", "" + FatIconUtils.redDotIcon(false));
        map.put("5", "" + FatIconUtils.purpleDotIcon(false));
        return map;
    }
}
