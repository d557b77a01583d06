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

    private List dataList3;

    public GlucoseThreadView(Context context, int resId) {
        super(context, resId);
    }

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

    public final void setData(List dataList) {
        dataList3 = dataList;
        setDataList(HealthMeasureType.BTBSTYPE, dataList3);
    }

    @Override
    public final SampleRecord getCurrentItem() {
        SampleRecord entity = new SampleRecord();
        entity.setValue(((BsData) dataList3.get(getIndex())).getValue2());
        entity.setLabel(((BsData) dataList3.get(getIndex())).getLabel());
        entity.setTime("mmol/L");
        entity.setRemark(((BsData) dataList3.get(getIndex())).getDateTime());
        return entity;
    }

    @Override
    public final Map getLargeIconMap() {
        Map map = new HashMap();
        map.put("0", "" + FatIconUtils.lowLevelIcon(true));
        map.put("1", "" + FatIconUtils.mildlyHighIcon(true));
        map.put("2", "" + FatIconUtils.highLevelIcon(true));
        map.put("3", "" + FatIconUtils.normalLevelIcon(true));
        map.put("4", "" + FatIconUtils.normalLevelIcon(true));
        return map;
    }

    @Override
    public final Map getSmallIconMap() {
        Map map = new HashMap();
        map.put("0", "" + FatIconUtils.lowLevelIcon(false));
        map.put("1", "" + FatIconUtils.mildlyHighIcon(false));
        map.put("2", "" + FatIconUtils.highLevelIcon(false));
        map.put("3", "" + FatIconUtils.normalLevelIcon(false));
        map.put("4", "" + FatIconUtils.normalLevelIcon(false));
        return map;
    }
}
