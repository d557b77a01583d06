/*
 * Sorts records newest first: each result time is parsed, and the second argument's date is
 * compared against the first's.
 */
package com.ralvalix.jkezt.health.ecg;

import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Comparator;

public class EcgDataTimeComparator implements Comparator<EcgData> {

	 public int compare(EcgData ecgData0, EcgData ecg1) {  
        	return DateUtils.parseDate(ecg1.getResultTimes()).compareTo(DateUtils.parseDate(ecgData0.getResultTimes()));
	 }
}
