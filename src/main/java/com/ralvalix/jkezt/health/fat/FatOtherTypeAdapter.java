/*
 * Feeds the item list of a FatOtherType activity to a list view, one row per IndexedLabel with an
 * icon and a title. getCount and getItem read activity.items directly, so the rows follow that
 * list's contents each time the list view asks. A row is inflated only when no convertView is
 * passed; otherwise the view holder kept in the view's tag is reused.
 */
package com.ralvalix.jkezt.health.fat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.jkezt.R;

/**
 * 绑定数据到View上
 */
final class FatOtherTypeAdapter extends BaseAdapter {

    final FatOtherType activity;
    private Context context;

    public FatOtherTypeAdapter(final FatOtherType activity, final Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return activity.items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return activity.items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // Row ids are just positions, so an id follows the slot, not the item, when the list
        // changes.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public final View getView(final int position, View convertView,
            final ViewGroup parent) {
        FatOtherTypeViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.ls_jkez_fat_other_type_list_item, null);
            holder = new FatOtherTypeViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_name);
            convertView.setTag(holder);
        } else {
            holder = (FatOtherTypeViewHolder) convertView.getTag();
        }

        IndexedLabel indexedLabel = activity.items.get(position);
        // The label's index is used directly as a drawable resource id.
        holder.icon.setImageResource(indexedLabel.getIndex());
        holder.title.setText(indexedLabel.getLabel());
        return convertView;
    }
}
