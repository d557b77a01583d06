/*
 * Wheel adapter that serves a list of string numbers to a wheel in WarningValueDialog2, inflating
 * the shared value item layout for each entry.
 */
package com.ralvalix.jkezt.hwarning;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.wheel.widget.adapters.WheelTextAdapter;

import java.util.ArrayList;

/**
 * 数值滚轮适配器
 */
final class NumberWheelAdapter extends WheelTextAdapter {
    @Override
    public final int getItemCount() {
        // The count follows the list passed in, so the wheel sees later changes to that same list.
        return this.items.size();
    }

    @Override
    public final View getItemView(int index, View cachedView, ViewGroup parent) {
        View view = super.getItemView(index, cachedView, parent);
        return view;
    }

    @Override
    protected final CharSequence getItemText(int i) {
        // Each element must be a String or the cast fails; the dialog fills the lists with "" + i.
        return "" + (String) this.items.get(i);
    }

    /**
     * cur is the starting index handed to the base adapter, and the two sizes are the selected and
     * normal text sizes.
     */
    protected NumberWheelAdapter(WarningValueDialog2 owner, Context context,
            ArrayList values, int cur, int selectedTextSize, int normalTextSize) {
        super(context, R.layout.ls_jkez_item_wheel_value, 0, cur,
                selectedTextSize, normalTextSize);
        this.owner = owner;
        this.items = values;
        // Points the base adapter at the tempValue view inside the item layout.
        setItemTextResource(R.id.tempValue);
    }

    ArrayList items;
    final WarningValueDialog2 owner;
}
