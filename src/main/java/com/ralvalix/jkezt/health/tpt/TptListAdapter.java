/*
 * Shows the manual-entry form as a list of title/content rows. It reads the row definitions from
 * the activity's list and the current values from its shared TptFormState, and holds no data of
 * its own. The picker listeners update that state and call notifyDataSetChanged, which redraws the
 * content text.
 */
package com.ralvalix.jkezt.health.tpt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.health.warning.InputListData;

final class TptListAdapter
        extends BaseAdapter {
    final TptInput activity;
    /**
     * Used only to inflate row layouts.
     */
    private Context context;

    public TptListAdapter(final TptInput activity, final Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final int getCount() {
        // The row count follows the activity's list, so that list must exist before the adapter is
        // asked to draw.
        return this.activity.list.size();
    }

    @Override
    public final Object getItem(final int position) {
        return this.activity.list.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @SuppressLint({"InflateParams", "CutPasteId"})
    @Override
    public final View getView(final int position, View convertView,
                        final ViewGroup parent) {
        TptListViewHolder holder = null;
        // Recycled rows reuse the cached holder; new rows inflate the layout and look up both text
        // views once.
        if (convertView != null) {
            holder = (TptListViewHolder) convertView.getTag();
        } else {
            convertView =
                    LayoutInflater.from(this.context).inflate(
                            R.layout.ls_jkez_input_list_item, null);
            holder = new TptListViewHolder(this.activity);
            holder.titleView =
                    (TextView) convertView.findViewById(R.id.tv_title);
            holder.contentView =
                    (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        }

        final InputListData item = (InputListData) this.activity.list.get(position);
        holder.titleView.setText(item.getName());

        // The row's flag picks which form field fills the content. Any other flag shows the
        // temperature followed by ℃: 36.5 shows as 36.5℃, and the initial 0 as 0.0℃.
        if (InputListData.INPUTFLAG.FLAG_DATE == item.getFlag()) {
            holder.contentView.setText(this.activity.state.getDate());
        } else if (InputListData.INPUTFLAG.FLAG_HOUR == item.getFlag()) {
            holder.contentView.setText(this.activity.state.getTime());
        } else {
            holder.contentView.setText(this.activity.state.getTemperature() + "℃");
        }
        return convertView;
    }

    @Override
    public final boolean isEnabled(final int position) {
        return super.isEnabled(position);
    }
}
