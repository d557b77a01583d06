/*
 * Adapter that turns the Setting object's settingItems list into list rows, one SetData per row,
 * and reuses inflated rows through ViewHolder tags. On every bind it decides, item by item,
 * whether the icon, tag, content and divider are visible.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.jkezt.R;

final class SettingListAdapter extends BaseAdapter{
    private Context context;
    final Setting setting;

    public SettingListAdapter(Setting setting, Context context) {
        super();
        this.setting = setting;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return setting.settingItems.size();
    }

    @Override
    public final Object getItem(int pos) {
        return setting.settingItems.get(pos);
    }

    @Override
    public final long getItemId(int pos) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return pos;
    }

    @SuppressLint("InflateParams")
    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when no recycled view is offered, and its looked-up child
        // views are stored as the view's tag so later binds skip the lookups.
        if (convertView == null) {
            new StringBuilder("getView pos: ").append(pos);
            convertView = LayoutInflater.from(context).inflate(R.layout.ls_jkez_set_list_item, null);
            viewHolder = new ViewHolder(setting);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tag = (TextView) convertView.findViewById(R.id.tv_tag);
            viewHolder.divider = convertView.findViewById(R.id.line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Items are cast to SetData, so settingItems must hold only SetData objects or this throws
        // ClassCastException.
        SetData settingItem = (SetData) setting.settingItems.get(pos);
        viewHolder.title.setText(settingItem.getTitle());
        // Each branch sets visibility both ways because a recycled row may still carry the
        // previous item's state; for every flag, 1 shows the view and any other value hides it.
        if (1 == settingItem.getIconVisible()) {
            viewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.GONE);
        }
        if (1 == settingItem.getTagVisible()) {
            viewHolder.tag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tag.setVisibility(View.GONE);
        }
        // A null content hides the text view, while an empty string still shows it, just blank.
        if (settingItem.getContent() == null) {
            viewHolder.content.setVisibility(View.GONE);
        } else {
            viewHolder.content.setVisibility(View.VISIBLE);
            viewHolder.content.setText(settingItem.getContent());
        }
        if (1 == settingItem.getLineVisible()) {
            viewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public final boolean isEnabled(int pos) {
        return super.isEnabled(pos);
    }
}
