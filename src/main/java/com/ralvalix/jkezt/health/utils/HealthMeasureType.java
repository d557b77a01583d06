package com.ralvalix.jkezt.health.utils;

/**
 * 测量类型
 * 
 */
public enum HealthMeasureType {
	/** BP测量 */
	BTBPTYPE,
	/** BS测量 */
	BTBSTYPE,
	/** WEIGHT测量 */
	BTWEIGHTTYPE,
    /** 体脂称测量 */
	BTSCALETYPE,
	/** UA测量 */
	BTUATYPE,
	/** CHOLESTEROL测量 */
	BTCHOLTYPE,
	/** TEMPERATURE测量 */
	BTTEMPERATURETYPE,
	/** SpO2H测量 */
    BTSPO2HTYPE,
    /**所有类型*/
   BTALLTYPE,
    

}
