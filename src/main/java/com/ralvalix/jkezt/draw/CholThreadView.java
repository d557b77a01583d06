/*
 * Sets up a chart view for CholData readings. initData fixes a 0 to 9.0 mmol/L axis, and setData
 * hands the list to the base with the BTCHOLTYPE tag. getCurrentItem then builds a SampleRecord
 * from the entry at the base's current index. Which CholData fields fill that record depends on
 * cholType, which setCholType can change at any time and which is read on every getCurrentItem
 * call. The two icon maps give dot icons for the keys "0" to "3".
 */
package com.ralvalix.jkezt.draw;

import android.content.Context;

import com.ralvalix.jkezt.draw.base.model.SampleRecord;
import com.ralvalix.jkezt.draw.base.view.NewBaseThreadView;
import com.ralvalix.jkezt.health.chol.CholAdapter;
import com.ralvalix.jkezt.health.chol.CholData;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.FatIconUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CholThreadView extends NewBaseThreadView {
    
    /**
     * Defaults to CHOL, so getCurrentItem returns the getTc value until setCholType picks another
     * branch.
     */
    private CholAdapter.CholType cholType = CholAdapter.CholType.CHOL;
    /**
     * Raw list kept by setData. getCurrentItem casts each element it reads to CholData, so any
     * other element type throws ClassCastException.
     */
    private List records;

    public CholThreadView(Context context, int resId) {
        super(context, resId);
    }

    /**
     * Seven axis labels run top to bottom from 9.0 to 0.0 in steps of 1.5, and the 9.0f maximum
     * equals the top label. setValueList returns an object on which setUnit and setMaxValue are
     * chained.
     */
    @Override
    public final void initData() {
        List y = new ArrayList();
        y.add("9.0");
        y.add("7.5");
        y.add("6.0");
        y.add("4.5");
        y.add("3.0");
        y.add("1.5");
        y.add("0.0");
        setValueList(y).setUnit("mmol/L").setMaxValue(9.0f);
    }

    /**
     * Stores the list for getCurrentItem and passes it to the base. Call this before
     * getCurrentItem, which otherwise reads a null list.
     */
    public final void setData(List dataList) {
        records = dataList;
        setDataList(HealthMeasureType.BTCHOLTYPE, records);
    }

    /**
     * Reads the element at getIndex() once per field, so the index must lie inside records, and an
     * empty list throws IndexOutOfBoundsException. If cholType matches no branch, for instance
     * when it is null, the blank record created first is returned.
     */
    @Override
    public final SampleRecord getCurrentItem() {
        SampleRecord entity = new SampleRecord();
        // Each branch takes a value field, a second field for type, a unit text via setTime and
        // the creation time as remark. For example, CHOL pairs getTc with getStage and LDL pairs
        // getLdl with getFlag.
        if (cholType == CholAdapter.CholType.CHOL) {
            entity = new SampleRecord();
            entity.setValue(((CholData) records.get(getIndex())).getTc());
            entity.setType(((CholData) records.get(getIndex())).getStage());
            entity.setTime("mmol/L");
            entity.setRemark(((CholData) records.get(getIndex())).getCreateTime());
        } else if (cholType == CholAdapter.CholType.HDL) {
            entity = new SampleRecord();
            entity.setValue(((CholData) records.get(getIndex())).getHdl());
            entity.setType(((CholData) records.get(getIndex())).getLevel());
            entity.setTime("mmol/L");
            entity.setRemark(((CholData) records.get(getIndex())).getCreateTime());
        } else if (cholType == CholAdapter.CholType.LDL) {
            entity = new SampleRecord();
            entity.setValue(((CholData) records.get(getIndex())).getLdl());
            entity.setType(((CholData) records.get(getIndex())).getFlag());
            entity.setTime("mmol/L");
            entity.setRemark(((CholData) records.get(getIndex())).getCreateTime());
        } else if (cholType == CholAdapter.CholType.TRIG) {
            entity = new SampleRecord();
            entity.setValue(((CholData) records.get(getIndex())).getTg());
            entity.setType(((CholData) records.get(getIndex())).getDeviceType());
            entity.setTime("mmol/L");
            entity.setRemark(((CholData) records.get(getIndex())).getCreateTime());
        } else if (cholType == CholAdapter.CholType.TCHDL) {
            entity = new SampleRecord();
            entity.setValue(((CholData) records.get(getIndex())).getTcHdlRatio());
            entity.setType(((CholData) records.get(getIndex())).getSource());
            // The TCHDL branch gets an empty unit text, unlike the four "mmol/L" branches.
            entity.setTime("");
            entity.setRemark(((CholData) records.get(getIndex())).getCreateTime());
        }
        return entity;
    }

    public void setCholType(CholAdapter.CholType cholType) {
        this.cholType = cholType;
    }

    /**
     * A new map is built on each call, and each icon is stored as a string by concatenating it
     * with an empty string. It uses the same keys and colour order as getSmallIconMap, but every
     * icon is requested with true rather than false.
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
