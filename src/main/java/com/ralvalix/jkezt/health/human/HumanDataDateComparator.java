/*
 * Orders HumanData records newest first by parsing each record's time string and comparing the two
 * dates.
 */
package com.ralvalix.jkezt.health.human;

import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Comparator;
import java.util.Date;

public final class HumanDataDateComparator implements Comparator<Object> {

	@Override
	public int compare(Object lhs, Object rhs) {
		HumanData data1 = (HumanData) lhs;
		HumanData data2 = (HumanData) rhs;
		Date date1 = DateUtils.parseDate(data1.getTime());
		Date date2 = DateUtils.parseDate(data2.getTime());
		// The swapped operands give descending order.
		return date2.compareTo(date1);
	}
}
