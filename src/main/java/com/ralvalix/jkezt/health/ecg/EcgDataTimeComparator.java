package com.ralvalix.jkezt.health.ecg;

import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Comparator;

public class EcgDataTimeComparator implements Comparator<EcgData> {

	 public int compare(EcgData ecgData0, EcgData ecg1) {  
	      	boolean b = DateUtils.parseDate(ecgData0.getResultTimes()).before(DateUtils.parseDate(ecg1.getResultTimes())) ; 
        	if(b)
        		return 1;
        	else if(DateUtils.parseDate(ecg1.getResultTimes()).before(DateUtils.parseDate(ecgData0.getResultTimes())))
        		return -1;
        	else
        		return 0;
	 }
}
