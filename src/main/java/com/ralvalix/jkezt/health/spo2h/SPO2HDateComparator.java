package com.ralvalix.jkezt.health.spo2h;

import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Comparator;
import java.util.Date;

/**
 * Comparator for {@link SPO2HData} objects by their timestamp.
 * <p>
 * This comparator orders SPO2H records based on the date/time string
 * provided by {@link SPO2HData#getCreateTime()}. The date strings are parsed
 * using {@link DateUtils#parseDate(String)}.
 * </p>
 *
 * <p>Newest first: a positive result when the first record's date is
 * before the second's, a negative one when it is after, and {@code 0} for
 * equal dates.</p>
 *
 */
public final class SPO2HDateComparator implements Comparator
{

    /**
     * Compares two {@link SPO2HData} records by their timestamps.
     *
     * <p>Behaviour:</p>
     * <ul>
     *   <li>Returns a positive number if the first record's date is before the second's</li>
     *   <li>Returns a negative number if it is after the second's, {@code 0} if equal</li>
     * </ul>
     *
     * @param a the first {@link SPO2HData} instance (typed as {@link Object})
     * @param b the second {@link SPO2HData} instance (typed as {@link Object})
     * @return positive when {@code a} is before {@code b}, negative when after, {@code 0} when equal
     */
    public final int compare(Object a, Object b)
    {
        // Both arguments must be SPO2HData, or the cast throws ClassCastException.
        SPO2HData record1 = (SPO2HData)a;
        SPO2HData record2 = (SPO2HData)b;
        // Keys on getTime(); ConnectFinishListener fills that from the server's createTime.
        Date date1 = DateUtils.parseDate(record1.getTime());
        Date date2 = DateUtils.parseDate(record2.getTime());
        // Arguments are swapped so later dates sort first: 10:00 before 09:00 gives a negative
        // result.
        return date2.compareTo(date1);
    }
}
