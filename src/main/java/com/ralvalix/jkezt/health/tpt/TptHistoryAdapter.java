/*
 * Binds a list of TptData temperature records to history rows, inflating one row layout per item
 * and caching its views in a TptHistoryViewHolder stored as the row's tag. Each row shows the
 * value with a ℃ unit, the create time split into date and time text, and a label and coloured dot
 * chosen by the record's level. The record's flag picks between a highlighted style (larger black
 * text, big dot, taller row) and a normal style (smaller grey text, small dot, base height).
 * setItems replaces the whole list and triggers a redraw.
 */
package com.ralvalix.jkezt.health.tpt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.FatIconUtils;

import java.util.Date;
import java.util.List;

@SuppressLint("ResourceAsColor")
public final class TptHistoryAdapter
        extends BaseAdapter {
    /**
     * Used to inflate rows and to resolve the grey colour resource.
     */
    private Context context;
    /**
     * Read by position; every element must be a TptData or the cast in getView fails.
     */
    private List items;
    /**
     * Base row height in pixels, truncated to int when applied; highlighted rows add 30 to it.
     */
    private float itemHeight;

    public TptHistoryAdapter(final Context context, final List items,
                       final float itemHeight) {
        super();
        this.context = context;
        this.items = items;
        this.itemHeight = itemHeight;
    }

    /**
     * Applies one size to the value and state text only; the unit, date and time text keep their
     * layout sizes.
     */
    private void setTextSizes(final TptHistoryViewHolder holder,
                              final float fontSize) {
        holder.valueText.setTextSize(fontSize);
        holder.stateText.setTextSize(fontSize);
    }

    /**
     * 设置Textview的颜色属性
     */
    private static void setTextColors(final TptHistoryViewHolder holder,
                                      final int SEVERITY) {
        // SEVERITY is a colour int, applied to the value and state text only.
        holder.valueText.setTextColor(SEVERITY);
        holder.stateText.setTextColor(SEVERITY);
    }

    /**
     * Keeps the given list reference and redraws, so the adapter reads whatever that list holds at
     * the next redraw.
     */
    public final void setItems(final List items2) {
        this.items = items2;
        this.notifyDataSetChanged();

    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // The position doubles as the id, so an id identifies a slot, not a record, and changes
        // when setItems reorders the list.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public final View getView(final int position, View convertView,
                        final ViewGroup parent) {
        TptHistoryViewHolder holder1 = null;
        // New rows inflate the layout and cache every child view in the holder; recycled rows
        // reuse the holder stored as their tag.
        if (convertView == null) {
            holder1 = new TptHistoryViewHolder();

            convertView =
                    LayoutInflater.from(this.context).inflate(
                            R.layout.ls_jkez_bs_list_item, null);


            holder1.itemLayout =
                    (LinearLayout) convertView.findViewById(R.id.llItem);
            holder1.stateText = (TextView) convertView.findViewById(R.id.tv_state);
            holder1.stateIcon = (ImageView) convertView.findViewById(R.id.iv_state);
            holder1.bigStateIcon =
                    (ImageView) convertView.findViewById(R.id.iv_big_state);
            holder1.valueText = (TextView) convertView.findViewById(R.id.tv_bsres);
            holder1.unitText = (TextView) convertView.findViewById(R.id.tv_unit);
            holder1.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            holder1.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            // The unit text is set only once, at inflation; both flag branches at the end keep it
            // visible.
            holder1.unitText.setText("℃");

            // Sets the base height on first inflation; the flag check at the end of getView sets
            // the height again on every bind.
            final LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) holder1.itemLayout.getLayoutParams();
            layoutParams.height = (int) this.itemHeight;
            holder1.itemLayout.setLayoutParams(layoutParams);
            convertView.setTag(holder1);
        } else {
            holder1 = (TptHistoryViewHolder) convertView.getTag();
        }

        // The value string is shown as stored; the level is not recomputed here.
        final TptData bsH = (TptData) this.items.get(position);
        holder1.valueText.setText(bsH.getValue());

        // The date and time texts both come from this one parsed create time.
        final Date date = DateUtils.parseDate(bsH.getCreateTime());

        holder1.dateText.setText(DateUtils.formatDate(date));
        holder1.timeText.setText(DateUtils.formatTime(date));

        // level (0 to 5) selects the label and dot colour; a flag equal to 1 selects the
        // highlighted style and any other flag value the normal style.
        final int state = bsH.getLevel();
        final int stack = bsH.getFlag();

        // Each highlighted branch sets only the big dot and each normal branch only the small dot,
        // matching the icon shown later. A level outside 0 to 5 matches no case, so a recycled row
        // keeps the label, sizes, colours and icon of the item it last showed.
        switch (state) {
            case 1:
                holder1.stateText.setText("正常");
                if (1 == stack) {
                    this.setTextSizes(holder1, 18f);
                    setTextColors(holder1, Color.BLACK);
                    holder1.bigStateIcon.setImageResource(FatIconUtils.greenDotIcon(true));

                } else {
                    this.setTextSizes(holder1, 15f);
                    setTextColors(holder1, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
                    holder1.stateIcon.setImageResource(FatIconUtils.greenDotIcon(false));
                }
                break;
            case 2:
                holder1.stateText.setText("低烧");

                if (1 == stack) {
                    this.setTextSizes(holder1, 18f);
                    setTextColors(holder1, Color.BLACK);
                    holder1.bigStateIcon.setImageResource(FatIconUtils.yellowDotIcon(true));

                } else {
                    this.setTextSizes(holder1, 15f);
                    setTextColors(holder1, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
                    holder1.stateIcon.setImageResource(FatIconUtils.yellowDotIcon(false));
                }
                break;
            // Levels 3 and 5 size the two texts separately, giving the label a smaller size (12
            // highlighted, 11 normal) than the value (18 or 15).
            case 3:
                holder1.stateText.setText("中度发烧");

                if (1 == stack) {
                    holder1.valueText.setTextSize(18f);
                    holder1.stateText.setTextSize(12f);
                    setTextColors(holder1, Color.BLACK);
                    holder1.bigStateIcon.setImageResource(FatIconUtils.orangeDotIcon(true));

                } else {
                    holder1.valueText.setTextSize(15f);
                    holder1.stateText.setTextSize(11f);
                    setTextColors(holder1, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
                    holder1.stateIcon.setImageResource(FatIconUtils.orangeDotIcon(false));
                }
                break;
            case 4:
                holder1.stateText.setText("高烧");

                if (1 == stack) {
                    this.setTextSizes(holder1, 18f);
                    setTextColors(holder1, Color.BLACK);
                    holder1.bigStateIcon.setImageResource(FatIconUtils.redDotIcon(true));
                } else {
                    this.setTextSizes(holder1, 15f);
                    setTextColors(holder1, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
                    holder1.stateIcon.setImageResource(FatIconUtils.redDotIcon(false));
                }
                break;
            case 5:
                holder1.stateText.setText("重度高烧");

                if (1 == stack) {
                    holder1.valueText.setTextSize(18f);
                    holder1.stateText.setTextSize(12f);
                    setTextColors(holder1, Color.BLACK);
                    setTextColors(holder1, Color.BLACK);
                    holder1.bigStateIcon.setImageResource(FatIconUtils.purpleDotIcon(true));

                } else {
                    holder1.valueText.setTextSize(15f);
                    holder1.stateText.setTextSize(11f);
                    setTextColors(holder1, Color.BLACK);
                    setTextColors(holder1, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
                    holder1.stateIcon.setImageResource(FatIconUtils.purpleDotIcon(false));
                }
                break;
            // Level 0 shows a single space as its label and uses the gray dot.
            case 0:
                holder1.stateText.setText(" ");
                if (1 == stack) {
                    this.setTextSizes(holder1, 18f);
                    setTextColors(holder1, Color.BLACK);
                    holder1.bigStateIcon.setImageResource(FatIconUtils.grayDotIcon(true));

                } else {
                    this.setTextSizes(holder1, 15f);
                    setTextColors(holder1, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
                    holder1.stateIcon.setImageResource(FatIconUtils.grayDotIcon(false));
                }
                break;
        }

        final LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) holder1.itemLayout.getLayoutParams();


        // Example: with itemHeight 100.7, a highlighted row is (int)100.7 + 30 = 130 px tall and a
        // normal row 100 px; the big and small icons swap visibility to match the style.
        if (1 == stack) {
            layoutParams.height = (int) this.itemHeight + 30;
            holder1.unitText.setVisibility(View.VISIBLE);
            holder1.bigStateIcon.setVisibility(View.VISIBLE);
            holder1.stateIcon.setVisibility(View.GONE);
        } else {
            layoutParams.height = (int) this.itemHeight;
            holder1.unitText.setVisibility(View.VISIBLE);
            holder1.bigStateIcon.setVisibility(View.GONE);
            holder1.stateIcon.setVisibility(View.VISIBLE);
        }
        // The params are reapplied on every bind because a recycled row may still carry the other
        // style's height.
        holder1.itemLayout.setLayoutParams(layoutParams);
        return convertView;
    }

    @Override
    public final boolean isEnabled(final int position) {
        // Delegates to BaseAdapter, which treats every row as enabled.
        return super.isEnabled(position);
    }
}
