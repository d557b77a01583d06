/*
 * Orders FatData records newest first: compare parses both measure times and compares the second
 * argument's date against the first's.
 */
package com.ralvalix.jkezt.health.fat;

import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Comparator;

//按时间降序
public final class FatDateComparator
		implements Comparator
{
	public final int compare(Object obj1, Object obj2)
	{
		return DateUtils.parseDate(((FatData) obj2).getMeasureTime())
				.compareTo(DateUtils.parseDate(((FatData) obj1).getMeasureTime()));
	}
}
