/*
 * Orders CholData objects newest first: it parses both create times and compares the second
 * against the first, so a sort runs in descending time order.
 */
package com.ralvalix.jkezt.health.chol;

import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Comparator;

public final class CholDataComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return DateUtils.parseDate(((CholData) second).getCreateTime()).compareTo(DateUtils.parseDate(((CholData) first).getCreateTime()));
    }
}
