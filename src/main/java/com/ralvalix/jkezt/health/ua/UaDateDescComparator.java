/*
 * Orders UaData by parsed measure time, newest first.
 */
package com.ralvalix.jkezt.health.ua;

import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Comparator;
import java.util.Date;

/**
 * @ClassName: UaDateDescComparator 
 * @Description: TODO(UA数据日期降序排序) 
 */
public final class UaDateDescComparator implements Comparator {// 数据排序
	
	@Override
	public final int compare(Object ob1, Object ob2) { 

		UaData s1 = (UaData) ob1;
		UaData s2 = (UaData) ob2;
		
		Date d1 = DateUtils.parseDate(s1.getMeasureTime());
		Date d2 = DateUtils.parseDate(s2.getMeasureTime());

		// A time that does not parse to a date sorts after any parsed one, and two unparsed times
		// count as equal.
		if (d1 == null || d2 == null) {
			return d1 == null ? (d2 == null ? 0 : 1) : -1;
		}
		return d2.compareTo(d1);
	}
}
