package com.ralvalix.jkezt.health.chol;

import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Comparator;

public final class CholDataComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        if (DateUtils.parseDate(((CholData) first).getCreateTime()).before(DateUtils.parseDate(((CholData) second).getCreateTime()))) {
            return 1;
        }
        return -1;
    }
}
