package com.ralvalix.jkezt.health.spo2h;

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
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.FatIconUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.Date;
import java.util.List;

/**
 * Adapter for the SPO2H list view.
 * <p>
 * This adapter displays SPO2H records in a ListView. It supports two
 * display modes (blood oxygen & pulse rate vs heart rate) represented by
 * {@link SPO2HAdapter.Spo2hType} and adapts each list item to the
 * required layout while highlighting selected records.
 * </p>
 *
 * <p><strong>Key behaviours:</strong></p>
 * <ul>
 *   <li>Displays blood oxygen (SPO2H) or heart rate records</li>
 *   <li>Adapts text/icon sizes and colors depending on record status</li>
 *   <li>Highlights selected records (those whose selected flag is {@code 1})</li>
 *   <li>Supports external control of which type is shown via {@link #setSpo2hType(SPO2HAdapter.Spo2hType)}</li>
 * </ul>
 */
@SuppressLint("ResourceAsColor")
public final class SPO2HListAdapter extends BaseAdapter
{
    /** The list data source (expected to contain {@link SPO2HData} objects). */
    private List dataList;

    /** Context used to inflate item layouts and access resources. */
    private Context context;

    /** The desired item height in pixels (applied to layout parameters). */
    private float itemHeight;

    /** Current SPO2H display type (blood oxygen/pulse rate or heart rate). */
    private SPO2HAdapter.Spo2hType spo2hType;

    /**
     * Creates a new adapter.
     *
     * @param ctx           context used for inflating views and resources
     * @param itemHeight_px desired height (px) for list items; layout will be resized accordingly
     */
    public SPO2HListAdapter(Context ctx, float itemHeight_px)
    {
        context = ctx;
        itemHeight = itemHeight_px;
    }

    /**
     * Applies a text size to the three text views in the holder.
     *
     * @param holder view holder containing text views
     * @param size   text size to apply
     */
    private void applyTextSize(ViewHolder holder, float size)
    {
        holder.valueText.setTextSize(size);
        holder.pulseText.setTextSize(size);
        holder.stateText.setTextSize(size);
    }

    /**
     * Applies a color to the three text views in the holder.
     *
     * @param holder view holder containing text views
     * @param color  color resource or value to apply
     */
    private static void applyTextColor(ViewHolder holder, int color)
    {
        holder.valueText.setTextColor(color);
        holder.pulseText.setTextColor(color);
        holder.stateText.setTextColor(color);
    }

    /**
     * Configure the list type to display the SPO2H type.
     *
     * @param type target type (blood oxygen or heart rate)
     */
    public void setSpo2hType(SPO2HAdapter.Spo2hType type)
    {
        // Does not notify observers; the caller must refresh the list.
        spo2hType = type;
    }

    /**
     * Configure the list type to display the SPO2H data.
     *
     * @param dataList SPO2H data
     */
    public void setDataList(List dataList)
    {
        // Does not notify observers; only setDataAndType does.
        this.dataList = dataList;
    }

    /**
     * Update both the list data and the current display type, then notify observers.
     *
     * @param dataList  new list of records
     * @param spo2hType display type to set
     */
    public void setDataAndType(List dataList, SPO2HAdapter.Spo2hType spo2hType)
    {
        this.dataList = dataList;
        this.spo2hType = spo2hType;
        notifyDataSetChanged();
    }

    /**
     * Returns the number of items in the underlying data list.
     */
    public final int getCount()
    {
        // dataList starts null, so a list must be set before the adapter is attached.
        return dataList.size();
    }

    /**
     * Returns the data item at the given position.
     */
    public final Object getItem(int position)
    {
        return dataList.get(position);
    }

    /**
     * Returns the stable id for the item (here simply the position).
     */
    @Override
    public final long getItemId(int position)
    {
        // Ids are positions, so a row's id changes when the data changes.
        return position;
    }

    /**
     * Creates or reuses a view for a list item and binds data to widgets.
     *
     * <p>This method:</p>
     * <ul>
     *   <li>Inflates {@code R.layout.ls_jkez_spo2h_list_item} or reuses a cached {@link ViewHolder}</li>
     *   <li>Binds the appropriate numeric values (blood oxygen or heart rate) according to {@link #spo2hType}</li>
     *   <li>Formats timestamps using {@link DateUtils#formatDate(Date)} and {@link DateUtils#formatTime(Date)}</li>
     *   <li>Selects icons and text colors via {@link FatIconUtils} and {@link com.ralvalix.jkezt.R.color}</li>
     *   <li>Adjusts item height and icon visibility depending on whether the item is selected</li>
     * </ul>
     *
     * @param position    index of the item to display
     * @param convertView a previously used view to recycle, or {@code null}
     * @param parent      the parent view (not used)
     * @return the view for the list item
     */
    @SuppressLint("InflateParams")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            // The ViewHolder is built only for a fresh view; recycled views reuse the holder
            // stored in their tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.ls_jkez_spo2h_list_item, null);
            holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.llItem);
            holder.stateText = (TextView)convertView.findViewById(R.id.tv_state);
            holder.stateIcon = (ImageView)convertView.findViewById(R.id.iv_state);
            holder.bigStateIcon = (ImageView)convertView.findViewById(R.id.iv_big_state);
            holder.valueText = (TextView)convertView.findViewById(R.id.tv_bsres);
            holder.pulseText = (TextView)convertView.findViewById(R.id.tv_pm);
            holder.valueUnitText = (TextView)convertView.findViewById(R.id.tv_unit);
            holder.pulseUnitText = (TextView)convertView.findViewById(R.id.tv_unit1);
            holder.dateText = (TextView)convertView.findViewById(R.id.tv_date);
            holder.timeText = (TextView)convertView.findViewById(R.id.tv_time);
            // This cast requires llItem's parent to be a LinearLayout.
            android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams)holder.itemLayout.getLayoutParams();
            layoutParams.height = (int)itemHeight;
            holder.itemLayout.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        SPO2HData spo2hData = (SPO2HData)dataList.get(position);
        int type;
        // In SPO2H mode the level is recomputed from the spo2 text; in the other mode the stored
        // result flag is used and the second column is blanked.
        if (spo2hType == SPO2HAdapter.Spo2hType.SPO2H)
        {
            holder.valueText.setText(spo2hData.getSpo2());
            holder.valueUnitText.setText("%");
            type = HealthScore.classifySpo2(NumberUtils.parseFloat(spo2hData.getSpo2()));
            holder.pulseText.setText(spo2hData.getPulse());
            holder.pulseUnitText.setText("bpm");
        } else
        {
            holder.valueText.setText(spo2hData.getPulse());
            holder.valueUnitText.setText("bpm");
            holder.pulseText.setText("");
            holder.pulseUnitText.setText("");
            type = spo2hData.getResultFlag();
        }
        Date date = DateUtils.parseDate(spo2hData.getTime());
        holder.dateText.setText(DateUtils.formatDate(date));
        holder.timeText.setText(DateUtils.formatTime(date));
        // A flag of 1 marks the selected row.
        int q = spo2hData.getSelectedFlag();
        // Levels outside 0..3 fall to default: label, icons, text size and colour keep whatever
        // the recycled view last showed.
        switch (type)
        {
        default:
            break;

        // Level 0 shows a blank label and the gray dot.
        case 0: // '\0'
            holder.stateText.setText(" ");
            if (1 == q)
            {
                // Selected rows use 18 sp black text and the big icon; others use 15 sp grey text
                // and the small icon.
                applyTextSize(holder, 18F);
                applyTextColor(holder, Color.BLACK);
                holder.bigStateIcon.setImageResource(FatIconUtils.grayDotIcon(true));
            } else
            {
                applyTextSize(holder, 15F);
                applyTextColor(holder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
                holder.stateIcon.setImageResource(FatIconUtils.grayDotIcon(false));
            }
            break;

        case 1: // '\001'
            holder.stateText.setText("正常");
            if (1 == q)
            {
                applyTextSize(holder, 18F);
                applyTextColor(holder, Color.BLACK);
                holder.bigStateIcon.setImageResource(FatIconUtils.greenDotIcon(true));
            } else
            {
                applyTextSize(holder, 15F);
                applyTextColor(holder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
                holder.stateIcon.setImageResource(FatIconUtils.greenDotIcon(false));
            }
            break;

        case 2: // '\002'
            // For levels 2 and 3 the label depends on the display mode; the dot colour does not.
            if (spo2hType == SPO2HAdapter.Spo2hType.SPO2H)
            {
                holder.stateText.setText("偏低");
            } else
            {
                holder.stateText.setText("心动过缓");
            }
            if (1 == q)
            {
                applyTextSize(holder, 18F);
                applyTextColor(holder, Color.BLACK);
                holder.bigStateIcon.setImageResource(FatIconUtils.blueDotIcon(true));
            } else
            {
                applyTextSize(holder, 15F);
                applyTextColor(holder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
                holder.stateIcon.setImageResource(FatIconUtils.blueDotIcon(false));
            }
            break;

        case 3: // '\003'
            if (spo2hType == SPO2HAdapter.Spo2hType.SPO2H)
            {
                holder.stateText.setText("偏高");
            } else
            {
                holder.stateText.setText("心动过快");
            }
            if (1 == q)
            {
                applyTextSize(holder, 18F);
                applyTextColor(holder, Color.BLACK);
                holder.bigStateIcon.setImageResource(FatIconUtils.orangeDotIcon(true));
            } else
            {
                applyTextSize(holder, 15F);
                applyTextColor(holder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
                holder.stateIcon.setImageResource(FatIconUtils.orangeDotIcon(false));
            }
            break;
        }
        android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams)holder.itemLayout.getLayoutParams();
        if (1 == q)
        {
            // A selected row is 30 px taller: itemHeight 60.7 gives 90.
            params.height = (int)itemHeight + 30;
            holder.valueUnitText.setVisibility(View.VISIBLE);
            // Exactly one of the two icons is visible, matching the one set above.
            holder.bigStateIcon.setVisibility(View.VISIBLE);
            holder.stateIcon.setVisibility(View.GONE);
        } else
        {
            params.height = (int)itemHeight;
            holder.valueUnitText.setVisibility(View.VISIBLE);
            holder.bigStateIcon.setVisibility(View.GONE);
            holder.stateIcon.setVisibility(View.VISIBLE);
        }
        // Height is reapplied on every bind so a recycled row drops a previous selected height.
        holder.itemLayout.setLayoutParams(params);
        return convertView;
    }

    /**
     * Indicates whether the item is enabled; delegates to the default implementation.
     *
     * @param i index of the item
     * @return the value of the default implementation
     */
    public boolean isEnabled(int i)
    {
        return super.isEnabled(i);
    }

}
