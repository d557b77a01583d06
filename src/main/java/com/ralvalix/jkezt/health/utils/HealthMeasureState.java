package com.ralvalix.jkezt.health.utils;

/**
 * 测量状态
 * 
 * 
 */
public enum HealthMeasureState {
	/** 测量中 */
	MEASURING,
	/** 测量正常 */
	NOMAL,
	/** 测量异常 */
	ERROR,


	
}
