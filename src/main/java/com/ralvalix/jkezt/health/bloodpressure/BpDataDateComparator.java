package com.ralvalix.jkezt.health.bloodpressure;

import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Comparator;

/**
 * Bp数据比较器，按时间由近到远排序
 * 
 * 
 */
public final class BpDataDateComparator implements Comparator<BpData> {
	public int compare(BpData paramBloodPressure1, BpData paramBloodPressure2) {
		return (DateUtils
				.parse(paramBloodPressure1.getMeasureTime()).before(DateUtils
				.parse(paramBloodPressure2.getMeasureTime()))) ? 1
				: -1;
	}
}
