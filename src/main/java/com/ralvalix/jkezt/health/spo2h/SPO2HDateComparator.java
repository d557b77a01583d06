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
 * <p><strong>Important:</strong> The returned integer does not follow the
 * usual contract where a smaller-than result yields a negative number.
 * Instead, this implementation returns {@code 1} when the first record's
 * date is strictly before the second record's date, and returns {@code -1}
 * otherwise (including equal dates). Consumers should be aware of this
 * non-standard behaviour when using this comparator with sorting utilities
 * that expect the standard contract.</p>
 *
 */
public final class SPO2HDateComparator implements Comparator
{

    /**
     * Compares two {@link SPO2HData} records by their timestamps.
     *
     * <p>Behaviour:</p>
     * <ul>
     *   <li>Returns {@code 1} if the first record's date is before the second's</li>
     *   <li>Returns {@code -1} if the first record's date is equal to or after the second's</li>
     * </ul>
     *
     * @param a the first {@link SPO2HData} instance (typed as {@link Object})
     * @param b the second {@link SPO2HData} instance (typed as {@link Object})
     * @return {@code 1} when {@code a} is before {@code b}; otherwise {@code -1}
     */
    public final int compare(Object a, Object b)
    {
        SPO2HData record1 = (SPO2HData)a;
        SPO2HData record2 = (SPO2HData)b;
        Date date1 = DateUtils.parseDate(record1.getTime());
        Date date2 = DateUtils.parseDate(record2.getTime());
        if (date1.before(date2))
        {
            return 1;
        }
        else
        {
            return -1;
        }
    }
}
