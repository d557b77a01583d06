/*
 * List adapter that draws each entry of the fragment's warningItems as a settings row, showing or
 * hiding the range, unit, tag, arrow and divider from the item's fields and letting the fragment
 * style the title.
 */
package com.ralvalix.jkezt.hwarning;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.jkezt.R;

final class WarningSetListAdapter extends BaseAdapter {

    WarningSetListAdapter(SgFragment param, Context context) {
        this.owner = param;
        this.context = context;
    }

    final SgFragment owner;

    private Context context;

    @Override
    public int getCount() {
        // Read from the fragment's list on each call, so notifyDataSetChanged picks up edits.
        return owner.warningItems.size();
    }

    @Override
    public boolean isEnabled(int position) {
        // Title rows are reported as disabled, so the list does not deliver clicks for them and
        // WarningSetItemClickListener only fires for setting rows.
        WarningSetListData item = (WarningSetListData) owner.warningItems
                .get(position);
        if (WarningSetListData.WARNINGSETTYPE.TYPE_TITLE == item.getType()) {
            return false;
        } else {

            return super.isEnabled(position);
        }
    }

    @Override
    public Object getItem(int position) {
        return this.owner.warningItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change when rows move.
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycle ViewHolder's items
        WarningSetViewHolder holder = null;
        // A new row inflates the layout once and caches all six views in the holder, which is
        // stored as the tag.
        if (convertView == null) {
            holder = new WarningSetViewHolder(owner);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.ls_jkez_warning_set_list_item, null);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_title);
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.tv_content);
            holder.tagView = (TextView) convertView.findViewById(R.id.tv_tag);
            holder.unitView = (TextView) convertView.findViewById(R.id.tv_unit);
            holder.arrowView = (ImageView) convertView
                    .findViewById(R.id.iv_arrow);
            holder.lineView = (TextView) convertView.findViewById(R.id.tv_line);
            convertView.setTag(holder);
        } else {
            holder = (WarningSetViewHolder) convertView.getTag();
        }
        WarningSetListData item = (WarningSetListData) this.owner.warningItems
                .get(position);
        // Every visibility below is set in both branches, because a recycled row would otherwise
        // keep the state of the item it last showed.
        if (1 == item.getInputType()) {
            holder.tagView.setVisibility(View.VISIBLE);
        } else {
            holder.tagView.setVisibility(View.GONE);
        }    
        holder.titleView.setText(item.getTitle());
        // The range shows only when a max value exists, e.g. max "180" and min "60" show as "180 ~
        // 60".
        if (item.getMaxValue() != null) {
            holder.contentView.setVisibility(View.VISIBLE);
            String content = item.getMaxValue() + " ~ " + item.getMinValue();
            holder.contentView.setText(content);
        } else {
            holder.contentView.setVisibility(View.GONE);
        }
        if (item.getUnit() != null) {
            holder.unitView.setVisibility(View.VISIBLE);
            holder.unitView.setText(item.getUnit());
        } else {
            holder.unitView.setVisibility(View.GONE);
        }

        // An indent of 1 shows the arrow; any other value hides it.
        if (1 == item.getIndent()) {
            holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setVisibility(View.GONE);
        }

        if (item.isEditable()) {
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.lineView.setVisibility(View.GONE);
        }
        // Styling is left to the fragment and runs last, after all other views are filled.
        owner.setTitleBold(holder, item);
        return convertView;
    }

}
