/*
 * Orders blood pressure records by measure time, newest first, for use with sorting calls.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Comparator;

/**
 * Bp数据比较器，按时间由近到远排序
 * 
 * 
 */
public final class BpDataDateComparator implements Comparator<BpData> {
	/**
	 * Parses both measure times and compares the second record's time against the first, so a
	 * later time sorts ahead; swapping the operands would give oldest first.
	 */
	public int compare(BpData paramBloodPressure1, BpData paramBloodPressure2) {
		return DateUtils
				.parseDate(paramBloodPressure2.getMeasureTime()).compareTo(DateUtils
				.parseDate(paramBloodPressure1.getMeasureTime()));
	}
}
