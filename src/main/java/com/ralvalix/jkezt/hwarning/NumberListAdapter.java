/*
 * List adapter that shows each entry of the fragment's numberItems as a title and a value, reusing
 * row views through a NumberViewHolder stored as the view tag.
 */
package com.ralvalix.jkezt.hwarning;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvalix.jkezt.R;

final class NumberListAdapter extends BaseAdapter {

    NumberListAdapter(SgNumberFragment param, Context context) {
        this.owner = param;
        this.context = context;
    }

    final SgNumberFragment owner;
    private Context context;

    @Override
    public int getCount() {
        // Reads the fragment's list on each call, so changes show after notifyDataSetChanged.
        return owner.numberItems.size();
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public Object getItem(int position) {
        // Returns the list element at that index, with no copy.
        return this.owner.numberItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycle ViewHolder's items
        NumberViewHolder holder = null;
        // A null convertView means a new row: the layout is inflated once and its views are looked
        // up once and cached in the holder.
        if (convertView == null) {
            holder = new NumberViewHolder(owner);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.ls_jkez_sg_number_fragment_list_item, null);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_title);
            holder.numberView = (TextView) convertView
                    .findViewById(R.id.tv_number);

            // The holder is stored in the tag so recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (NumberViewHolder) convertView.getTag();
        }

        WarningSetListData item = (WarningSetListData) this.owner.numberItems
                .get(position);
        // Both texts are set on every call, so a recycled row never keeps the previous item's
        // text.
        holder.titleView.setText(item.getTitle());
        holder.numberView.setText(item.getValue());
        return convertView;
    }

}
