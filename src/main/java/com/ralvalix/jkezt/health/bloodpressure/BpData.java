package com.ralvalix.jkezt.health.bloodpressure;

import java.io.Serializable;

public class BpData implements Serializable{
	
	private Integer recordId;
	
	private String measureTime;
	private String note;
	private String serverId;
	private int statusCode;
	private int weekday = 0;
	private int dateFlag;
	private int cuffFlag;
	private int armFlag;
	private int highPressure;
	private int uploadState;
	private int lowPressure;	
	private int level;
	private int pulse;
	private int pulseFlag;
	
	
	public final void setRecordId(Integer recordId){
		this.recordId = recordId;
	}
	
	public final void setMeasureTime(String time){
		this.measureTime = time;
	}
	
	public final String getMeasureTime(){
		return this.measureTime;
	}
	public final void setNote(String note){
		this.note = note;
	}
	
	public final String getNote(){
		return this.note;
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
	public final void setDateFlag(int flag){
		this.dateFlag = flag;
	}
	
	public final int getDateFlag(){
		return this.dateFlag;
	}
	public final void setCuffFlag(int flag){
		this.cuffFlag = flag;
	}
	
	public final int getCuffFlag(){
		return this.cuffFlag;
	}
	public final void setArmFlag(int flag){
		this.armFlag = flag;
	}
	
	public final int getArmFlag(){
		return this.armFlag;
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
	public final void setPulseFlag(int flag){
		this.pulseFlag = flag;
	}
	
	public final int getPulseFlag(){
		return this.pulseFlag;
	}
}
