package com.ralvalix.jkezt.health.ecg;

import com.ralvalix.jkezt.utils.DateUtil;

import java.util.Comparator;

public class EcgDataTimeComparator implements Comparator<EcgData> {

	 public int compare(EcgData ecgData0, EcgData ecg1) {  
	      	boolean b = DateUtil.parseDate(ecgData0.getResultTimes()).before(DateUtil.parseDate(ecg1.getResultTimes())) ; 
        	if(b)
        		return 1;
        	else
        		return -1;
	 }
}
