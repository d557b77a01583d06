/*
 * Wheel adapter for a LipidRangeDialog that shows a list of strings, one per item, inflating
 * ls_jkez_item_wheel_value and putting each text into its tempValue view.
 */
package com.ralvalix.jkezt.hwarning;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.wheel.widget.adapters.WheelTextAdapter;

import java.util.ArrayList;

final class ValueWheelAdapter extends WheelTextAdapter {
    final LipidRangeDialog owner;
    ArrayList values;

    protected ValueWheelAdapter(LipidRangeDialog lipidrangedialog,
                                Context context, ArrayList arraylist, int i, int j, int k) {
        super(context, R.layout.ls_jkez_item_wheel_value, 0, i, j, k);
        owner = lipidrangedialog;
        values = arraylist;
        super.setItemTextResource(R.id.tempValue);
    }

    @Override
    public final int getItemsCount() {
        return values.size();
    }

    @Override
    public final View getItem(int i, View view, ViewGroup viewgroup) {
        View view1 = super.getItem(i, view, viewgroup);
        return view1;
    }

    @Override
    protected final CharSequence getItemText(int i) {
        // Each element is cast to String, so the list must hold only strings; e.g. with ["3",
        // "4"], index 1 shows "4".
        return (new StringBuilder()).append((String) values.get(i))
                .toString();
    }
}
