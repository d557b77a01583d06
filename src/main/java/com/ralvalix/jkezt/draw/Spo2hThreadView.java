/*
 * Sets up a chart view for SPO2HData records that shows either the saturation value or the pulse,
 * chosen by spo2hType. initData reads the type to pick the axis unit, so setSpo2hType must be
 * called first for that choice to apply. getCurrentItem reads the type on every call and also
 * resets the view's unit as a side effect. setData passes the list to the base with the
 * BTSPO2HTYPE tag.
 */
package com.ralvalix.jkezt.draw;

import android.content.Context;

import com.ralvalix.jkezt.draw.base.model.SampleRecord;
import com.ralvalix.jkezt.draw.base.view.NewBaseThreadView;
import com.ralvalix.jkezt.health.spo2h.SPO2HAdapter.Spo2hType;
import com.ralvalix.jkezt.health.spo2h.SPO2HData;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.FatIconUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Spo2hThreadView extends NewBaseThreadView {

    /**
     * Defaults to SPO2H, and initData also falls back to SPO2H when this field is null.
     */
    private Spo2hType spo2hType = Spo2hType.SPO2H;
    private List records;

    public Spo2hThreadView(Context context, int resId) {
        super(context, resId);
    }

    @Override
    public final void initData() {
        List y = new ArrayList();
        y.add("120");
        y.add("100");
        y.add("80");
        y.add("60");
        y.add("40");
        y.add("20");
        y.add("0");
        if (spo2hType == null) {
            spo2hType = Spo2hType.SPO2H;
        }
        // Picks "%" for SPO2H and an empty unit for PULSE. After that come the axis labels, 120
        // down to 0 in steps of 20, and the 120.0f maximum.
        if (spo2hType == Spo2hType.SPO2H) {
            setUnit("%");
        } else if (spo2hType == Spo2hType.PULSE) {
            setUnit("");
        }
        setValueList(y).setMaxValue(120.0f);
        // The measure tag is set here as well as in setData.
        setType(HealthMeasureType.BTSPO2HTYPE);
    }

    public final void setData(List dataList) {
        records = dataList;
        setDataList(HealthMeasureType.BTSPO2HTYPE, records);
    }

    @Override
    public final SampleRecord getCurrentItem() {
        SampleRecord entity = new SampleRecord();
        // An empty list yields the blank record instead of throwing, but a null list, before
        // setData, still throws.
        if (records.size() != 0) {
            if (spo2hType == Spo2hType.SPO2H) {
                entity = new SampleRecord();
                entity.setValue(((SPO2HData) records.get(getIndex())).getSpo2());
                // In SPO2H mode the pulse is carried in the record's unit field next to the
                // saturation value, while setTime and setLabel get empty text.
                entity.setUnit(((SPO2HData) records.get(getIndex())).getPulse());
                entity.setType(((SPO2HData) records.get(getIndex())).getResType());
                entity.setTime("");
                entity.setLabel("");
                entity.setRemark(((SPO2HData) records.get(getIndex())).getTime());
                // Overwrites the view's unit on every call. SPO2H mode leaves it empty in place of
                // the "%" set in initData, and PULSE mode sets it to "bpm".
                setUnit("");
            } else if (spo2hType == Spo2hType.PULSE) {
                entity = new SampleRecord();
                entity.setValue(((SPO2HData) records.get(getIndex())).getPulse());
                entity.setType(((SPO2HData) records.get(getIndex())).getResultFlag());
                entity.setTime("bpm");
                entity.setRemark(((SPO2HData) records.get(getIndex())).getTime());
                setUnit("bpm");
            }
        }
        return entity;
    }

    /**
     * Takes effect on the next getCurrentItem call; the unit chosen in initData changes only if
     * initData runs again.
     */
    public void setSpo2hType(Spo2hType spo2hType) {
        this.spo2hType = spo2hType;
    }

    /**
     * Keys "0" to "3" map to gray, green, blue and orange, and the small map uses the same order
     * with false.
     */
    @Override
    public final Map getLargeIconMap() {
        Map map = new HashMap();
        map.put("0", "" + FatIconUtils.grayDotIcon(true));
        map.put("1", "" + FatIconUtils.greenDotIcon(true));
        map.put("2", "" + FatIconUtils.blueDotIcon(true));
        map.put("3", "" + FatIconUtils.orangeDotIcon(true));
        return map;
    }

    @Override
    public final Map getSmallIconMap() {
        Map map = new HashMap();
        map.put("0", "" + FatIconUtils.grayDotIcon(false));
        map.put("1", "" + FatIconUtils.greenDotIcon(false));
        map.put("2", "" + FatIconUtils.blueDotIcon(false));
        map.put("3", "" + FatIconUtils.orangeDotIcon(false));
        return map;
    }
}
