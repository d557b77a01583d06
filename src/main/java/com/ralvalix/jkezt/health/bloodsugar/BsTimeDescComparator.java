/*
 * Orders blood-sugar records newest first by parsing their date-time strings.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import java.util.Comparator;
import java.util.Date;

import com.ralvalix.jkezt.utils.DateUtils;

/**
 * Compare two blood-sugar records by date, sorting in descending order
 * (latest first).
 */
public final class BsTimeDescComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        BsData a = (BsData) o1;
        BsData b = (BsData) o2;
        Date d1 = DateUtils.parseDate(a.getDateTime());
        Date d2 = DateUtils.parseDate(b.getDateTime());

        // If the first record is earlier, this returns 1 and places it after the second, so 09:00
        // sorts before 08:00. Equal times give 0.
        if (d1.before(d2)) {
            return 1;
        } else if (d2.before(d1)) {
            return -1;
        } else {
            return 0;
        }
    }
}
