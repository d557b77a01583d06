/*
 * Builds the rows of the profile list. Each UserInfoListModel becomes a row showing its title and
 * value, and rows flagged FLAG_HEIGHT get "cm" appended to the value. Row views are recycled, with
 * a UserInfoViewHolder kept in each view's tag so their TextViews are looked up only once.
 */
package com.ralvalix.jkezt.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.model.UserInfoListModel;

import java.util.List;

public final class UserInfoAdapter extends BaseAdapter {
    /**
     * This is a raw list, and getView casts every element to UserInfoListModel, so any other
     * element type throws ClassCastException.
     */
    final List items;
    private Context context;

    public UserInfoAdapter(List paramList, Context paramContext) {
        this.items = paramList;
        this.context = paramContext;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int paramInt) {
        return this.items.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt) {
        // The position doubles as the id, so ids stay tied to rows only while the list order is
        // unchanged.
        return paramInt;
    }

    @Override
    @SuppressLint({"InflateParams", "CutPasteId"})
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {

        UserInfoViewHolder localViewHolder;
        UserInfoListModel item;
        if (paramView == null) {
            // A new row is inflated only when there is no view to recycle, and its holder is
            // attached to it through setTag.
            paramView = LayoutInflater.from(this.context).inflate(R.layout.ls_jkez_userinfo_list_item, null);
            localViewHolder = new UserInfoViewHolder(this);
            localViewHolder.titleView = ((TextView) paramView.findViewById(R.id.tv_title));
            localViewHolder.contentView = ((TextView) paramView.findViewById(R.id.tv_content));
            paramView.setTag(localViewHolder);
        } else {
            // A recycled view still carries the holder set when it was inflated, so findViewById
            // is not repeated.
            localViewHolder = (UserInfoViewHolder) paramView.getTag();
        }
        item = ((UserInfoListModel) this.items.get(paramInt));
        localViewHolder.titleView.setText(item.getTitle());
        if (UserInfoListModel.USERINFOFLAG.FLAG_HEIGHT == item.getFlag()) {
            // For example, a height value of 170 is shown as "170cm".
            localViewHolder.contentView.setText(item.getValue() + "cm");
        } else {
            localViewHolder.contentView.setText(item.getValue());
        }
        return paramView;
    }

    @Override
    public final boolean isEnabled(int paramInt) {
        return super.isEnabled(paramInt);
    }
}
