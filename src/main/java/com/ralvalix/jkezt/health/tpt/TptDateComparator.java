/*
 * Sorts TptData records newest first by their parsed create time.
 */
package com.ralvalix.jkezt.health.tpt;

import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Comparator;

public final class TptDateComparator implements Comparator {
    public TptDateComparator() {
        super();
    }

    @Override
    public final int compare(final Object obj1, final Object obj2) {
        final TptData historyData1 = (TptData)obj1;
        final TptData historyData2 = (TptData)obj2;

        // The arguments are compared in swapped order, so a later create time sorts ahead of an
        // earlier one; both elements must be TptData or the casts fail.
        return DateUtils.parseDate(historyData2.getCreateTime()).compareTo(DateUtils.parseDate(historyData1.getCreateTime()));
    }
}
