package com.ralvalix.jkezt.health.bloodpressure;

import java.io.Serializable;

public class BpData implements Serializable{
	
	private Integer recordId;
	
	private String measureTime;
	private String note;
	private String remark;
	private int statusCode;
	private int weekday = 0;
	private int dateFlag;
	private int cuffFlag;
	private int armFlag;
	private int highPressure;
	private int systolicFlag;
	private int lowPressure;	
	private int diastolicFlag;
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
	public final void setRemark(String remark){
		this.remark = remark;
	}
	
	public final String getRemark(){
		return this.remark;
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
	public final void setSystolicFlag(int flag){
		this.systolicFlag = flag;
	}
	
	public final int getSystolicFlag(){
		return this.systolicFlag;
	}
	public final void setLowPressure(int bp){
		this.lowPressure = bp;
	}
	
	public final int getLowPressure(){
		return this.lowPressure;
	}
	public final void setDiastolicFlag(int flag){
		this.diastolicFlag = flag;
	}
	public final int getDiastolicFlag(){
		return this.diastolicFlag;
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
