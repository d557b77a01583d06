package com.ralvalix.jkezt.health.spo2h;

import com.ralvalix.jkezt.draw.ItemBinder;
import com.ralvalix.jkezt.draw.base.model.SampleRecord;

/**
 * Drawing data listener used to forward sample values to the SPO2H records.
 * <p>
 * Implements {@link ItemBinder}. For each selected record
 * ({@link SPO2HData#getSelectedFlag()} == 1) while the SPO2H type is shown,
 * this listener updates the record's value and level with the sample and
 * its pulse with the matching expanded sample, then refreshes the list.
 * </p>
 */
final class DrawDataListener implements ItemBinder
{
    /**
     * Owning thread that holds application data structures.
     */
    final Spo2hThread thread;

    DrawDataListener(Spo2hThread owner)
    {
        thread = owner;
    }

    @Override
    public void bindItem(SampleRecord srec, int index)
    {
        // Pulse comes from the expanded sample at the same index, so index must be below the
        // expanded list's size (30 after a full parse) or get throws.
        for (int i = 0; i < thread.dataList.size(); i++)
        {
            // Only selected records (flag 1) change, and only while the SPO2H type is shown.
            if (((SPO2HData)thread.dataList.get(i)).getSelectedFlag() == 1 && thread.displayType == SPO2HAdapter.Spo2hType.SPO2H)
            {
                ((SPO2HData)thread.dataList.get(i)).setSpo2(srec.getValue());
                ((SPO2HData)thread.dataList.get(i)).setResType(srec.getType());
                ((SPO2HData)thread.dataList.get(i)).setPulse(((SPO2HData)SPO2HDataSplitter.expandRecords((SPO2HData)thread.dataList.get(i)).get(index)).getPulse());
                ((SPO2HData)thread.dataList.get(i)).setPointLevel(srec.getType());
            }
            thread.adapter.notifyDataSetChanged();
        }
    }
}
