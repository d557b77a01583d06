/*
 * Holds one blood-sugar record as a serializable bean. Each field is private and is reached only
 * through a final getter or setter that stores or returns it unchanged, with no checks or
 * conversion. BsInput.upload fills the value, time slot, measurement time and weekday before it
 * passes the object to BsRepository.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import java.io.Serializable;

/**
 *
 * 保存血糖信息的类
 */
public class BsData implements Serializable {
	/**
	 * BsInput.upload sets this to the checked date text with seconds and milliseconds added.
	 */
	private String dateTime; 
	/**
	 * Kept as text: BsInput stores the float with "" + value, so 4.5f becomes "4.5".
	 */
	private String value; // 对应血糖值
	private String serverId; // 服务器上的记录id
	/**
	 * Stays 0 until it is set. BsInput stores Calendar.DAY_OF_WEEK here, which runs from 1
	 * (Sunday) to 7 (Saturday).
	 */
	private int weekday=0;
	private int uploadState; // 上传状态：0 未上传，1 已上传
	private int minute; // 分钟
	private int second; // 秒
	/**
	 * BsInput copies the chosen time-slot number into this field.
	 */
	private int timeType; // 具体的时间段
	private int mealFlag;
	private int flag; 
	private String note; // 备注
	private int state; // 状态
	/**
	 * The int fields default to 0, but this boxed id starts as null.
	 */
	private Integer recordId;
	private int duration; 


	public final String getDateTime() {
		return dateTime;
	}


	public final void setWeekday(int weekday) {
		this.weekday = weekday;
	}


	public final void setRecordId(Integer recordId) {
		this.recordId = recordId;
	}


	public final void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}


	public final int getWeekday() {
		return weekday;
	}


	public final void setUploadState(int uploadState) {
		this.uploadState = uploadState;
	}


	public final void setServerId(String serverId) {
		this.serverId = serverId;
	}


	public final int getUploadState() {
		return uploadState;
	}


	public final void setMinute(int minute) {
		this.minute = minute;
	}


	public final void setNote(String note) {
		this.note = note;
	}


	public final String getServerId() {
		return serverId;
	}


	public final void setSecond(int second) {
		this.second = second;
	}


	public final void setValue(String value) {
		this.value = value;
	}


	public final int getMinute() {
		return minute;
	}


	public final void setDuration(int duration) {
		this.duration = duration;
	}


	public final int getSecond() {
		return second;
	}


	public final void setFlag(int flag) {
		this.flag = flag;
	}


	public final int getDuration() {
		return duration;
	}


	public final void setState(int state) {
		this.state = state;
	}


	public final int getFlag() {
		return flag;
	}


	public final void setMealFlag(int mealFlag) {
		this.mealFlag = mealFlag;
	}


	public final String getNote() {
		return note;
	}


	public final void setTimeType(int timeType) {
		this.timeType = timeType;
	}


	public final int getState() {
		return state;
	}


	public final int getMealFlag() {
		return mealFlag;
	}


	public final int getTimeType() {
		return timeType;
	}


	public final String getValue() {
		return value;
	}


}
