package com.ralvalix.jkezt.health.spo2h;

import android.view.View;
import android.widget.AdapterView;

/**
 * {@link AdapterView.OnItemClickListener} used by the SPO2H list.
 * <p>
 * When a list item is clicked this listener:
 * <ul>
 *   <li>Selects the record at the tapped position</li>
 *   <li>Expands the tapped {@link SPO2HData} into 30 samples
 *       via {@link SPO2HDataSplitter#expandRecords(SPO2HData)}</li>
 *   <li>Passes the expanded samples to the chart</li>
 * </ul>
 * </p>
 */
final class ItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    /**
     * The owning thread instance.
     */
    final Spo2hThread thread;

    ItemClickListener(Spo2hThread owner)
    {
        thread = owner;
    }

    /**
     * Handles a user click on a list item.
     *
     * @param parent     the AdapterView where the click happened
     * @param view       the view within the AdapterView that was clicked
     * @param position   the position of the item; offset by one relative to the data list
     * @param id         the row id of the item that was clicked
     */
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // List positions are one ahead of dataList indexes: position 3 selects dataList.get(2).
        thread.selectItem(position - 1);
        // The chart receives the record's 30 expanded samples, or an empty or partial list if its
        // series fail to parse.
        thread.contentView.setData(SPO2HDataSplitter.expandRecords((SPO2HData)thread.dataList.get(position - 1)));
    }
}
