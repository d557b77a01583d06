/*
 * Serializable holder for one blood pressure record, filled through plain setters and read back
 * through getters, with no checks and no derived values. BpInput fills in the pressures, pulse,
 * measure time and weekday before it hands the record to the upload API.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import java.io.Serializable;

public class BpData implements Serializable{
	
	/**
	 * Boxed, so it stays null until a record id is set; it has a setter and no getter.
	 */
	private Integer recordId;
	
	/**
	 * As built by BpInput, this holds the picked date, the time text, the seconds of BpInput's
	 * creation calendar and a fixed .000 suffix.
	 */
	private String measureTime;
	private String facilityModel;
	private String serverId;
	private int statusCode;
	/**
	 * Stays 0 until set; BpInput stores Calendar.DAY_OF_WEEK here.
	 */
	private int weekday = 0;
	private int voiceType;
	private int facilityType;
	private int factory;
	/**
	 * Systolic value, entered in BpInput under the systolic label; lowPressure holds the diastolic
	 * one.
	 */
	private int highPressure;
	private int uploadState;
	private int lowPressure;	
	private int level;
	private int pulse;
	private int msgType;
	
	
	public final void setRecordId(Integer recordId){
		this.recordId = recordId;
	}
	
	public final void setMeasureTime(String time){
		this.measureTime = time;
	}
	
	public final String getMeasureTime(){
		return this.measureTime;
	}
	public final void setFacilityModel(String facilityModel){
		this.facilityModel = facilityModel;
	}
	
	public final String getFacilityModel(){
		return this.facilityModel;
	}
	public final void setServerId(String serverId){
		this.serverId = serverId;
	}
	
	public final String getServerId(){
		return this.serverId;
	}
	public final void setStatusCode(int statuscode){
		this.statusCode = statuscode;
	}
	
	public final int getStatusCode(){
		return this.statusCode;
	}
	public final void setWeekday(int flag){
		this.weekday = flag;
	}
	
	public final int getWeekday(){
		return this.weekday;
	}
	public final void setVoiceType(int flag){
		this.voiceType = flag;
	}
	
	public final int getVoiceType(){
		return this.voiceType;
	}
	public final void setFacilityType(int flag){
		this.facilityType = flag;
	}
	
	public final int getFacilityType(){
		return this.facilityType;
	}
	public final void setFactory(int flag){
		this.factory = flag;
	}
	
	public final int getFactory(){
		return this.factory;
	}
	public final void setHighPressure(int bp){
		this.highPressure = bp;
	}
	
	public final int getHighPressure(){
		return this.highPressure;
	}
	public final void setUploadState(int flag){
		this.uploadState = flag;
	}
	
	public final int getUploadState(){
		return this.uploadState;
	}
	public final void setLowPressure(int bp){
		this.lowPressure = bp;
	}
	
	public final int getLowPressure(){
		return this.lowPressure;
	}
	public final void setLevel(int level){
		this.level = level;
	}
	public final int getLevel(){
		return this.level;
	}
	public final void setPulse(int pulse){
		this.pulse = pulse;
	}
	
	public final int getPulse(){
		return this.pulse;
	}
	public final void setMsgType(int flag){
		this.msgType = flag;
	}
	
	public final int getMsgType(){
		return this.msgType;
	}
}
